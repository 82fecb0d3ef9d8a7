/*
 * Implements the Room database for browsing history, stored in table_web_history. Its columns and
 * types match the bookmark table's: id, title, url, icon_url and add_time. createOpenHelper
 * connects a RoomOpenHelper delegate to the SQLite open helper made by the configuration's
 * factory. That delegate creates the table, validates it on open, and records the handle and
 * tracker. clearAllTables wipes the rows in a transaction and then compacts the file, and
 * webHistoryDao lazily creates one HistoryDaoImpl tied to this database.
 */
package twitter.videosaver.gif.downloader.base.db;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.web.store.HistoryDao;
import app.web.store.HistoryDaoImpl;

public final class WebHistoryDatabase_Impl extends WebHistoryDatabase {
  /**
   * Holds the lazily built DAO. Being volatile lets webHistoryDao read it without the lock and
   * still see a completely assigned object.
   */
  public volatile HistoryDao _webHistoryDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Change notifications cover table_web_history only. With no shadow tables or views, both maps
    // are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_web_history");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1. The trailing hash strings identify the schema, and the first is stored in
    // room_master_table when the file is created.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column except the AUTOINCREMENT id must be supplied on insert, since all are NOT
        // NULL. AUTOINCREMENT also prevents ids of deleted entries from being handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_web_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `add_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps the schema identity hash in a single row keyed 42. INSERT OR REPLACE means
        // re-running this leaves that one row in place.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '52ff695b0ccdd2ce120811fbaeac5a83')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room rebuilds the schema destructively. IF EXISTS keeps the drop from failing
        // if the table is already gone.
        _db.execSQL("DROP TABLE IF EXISTS `table_web_history`");
        if (WebHistoryDatabase_Impl.this.mCallbacks != null) {
          int _size = WebHistoryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(WebHistoryDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (WebHistoryDatabase_Impl.this.mCallbacks != null) {
          int _size = WebHistoryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(WebHistoryDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Setting the handle first ensures the invalidation tracker and any callbacks that follow
        // work against this open database.
        WebHistoryDatabase_Impl.this.mDatabase = _db;
        WebHistoryDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (WebHistoryDatabase_Impl.this.mCallbacks != null) {
          int _size = WebHistoryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Every registered callback's onOpen runs in list order, after tracking has started.
            WebHistoryDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Pre-migration step that clears FTS content-sync triggers. No FTS table is part of this
        // schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // This map is the expected table shape. All five columns are non-null, id is the only
        // primary-key column (position 1), and none has a default value.
        final HashMap<String, TableInfo.Column> _columnsTableWebHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsTableWebHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTableWebHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsTableWebHistory.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsTableWebHistory.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, 1));
        _columnsTableWebHistory.put("add_time", new TableInfo.Column("add_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableWebHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableWebHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableWebHistory = new TableInfo("table_web_history", _columnsTableWebHistory, _foreignKeysTableWebHistory, _indicesTableWebHistory);
        // The on-disk table is read and compared with the expected shape. Any difference fails
        // validation, and the message reports both the expected and the found table.
        final TableInfo _existingTableWebHistory = TableInfo.read(_db, "table_web_history");
        if (!_infoTableWebHistory.equals(_existingTableWebHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "table_web_history(twitter.videosaver.gif.downloader.base.db.WebHistoryItem).\n"
                  + " Expected:\n" + _infoTableWebHistory + "\n"
                  + " Found:\n" + _existingTableWebHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "52ff695b0ccdd2ce120811fbaeac5a83", "2aaecee93b2eea46e7bdd26b21905689");
    final Context _context = config.context;
    final String _name = config.name;
    // Without a context the SQLite configuration cannot be built, so a missing context is reported
    // here.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory carried in config chooses the SQLite implementation. The RoomOpenHelper callback
    // supplies creation, validation and open handling.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, unless the database was configured to permit
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the DELETE throws, endTransaction in the finally block ends the transaction without
      // success having been marked, so no rows are lost.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_web_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL WAL checkpoint after the transaction pushes logged changes into the main file. The
      // cursor is closed straight away because no rows are read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is only legal outside a transaction, so it runs only when this call is not nested
      // in a still-open outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist at version 1.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // HistoryDao is registered with no required type converters.
    _typeConvertersMap.put(HistoryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public HistoryDao webHistoryDao() {
    // Returns the cached DAO without locking once it has been built.
    if (_webHistoryDao != null) {
      return _webHistoryDao;
    } else {
      synchronized(this) {
        // The second null check under the lock stops two threads racing on the first call from
        // each creating a HistoryDaoImpl.
        if(_webHistoryDao == null) {
          _webHistoryDao = new HistoryDaoImpl(this);
        }
        return _webHistoryDao;
      }
    }
  }
}

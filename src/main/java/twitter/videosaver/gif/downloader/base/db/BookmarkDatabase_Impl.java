/*
 * Implements the Room database for web bookmarks, stored in the single table table_web_bookmark.
 * createOpenHelper builds a RoomOpenHelper delegate and passes it as the callback to the SQLite
 * open helper made by the configuration's factory. Through that delegate, SQLite creation, opening
 * and migration reach createAllTables, onValidateSchema and onOpen, and onOpen records the open
 * handle and starts invalidation tracking. clearAllTables empties the table inside a transaction
 * and then compacts the file. bookmarkDao lazily builds a single DAO bound to this database
 * instance.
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

import app.web.store.BookmarkDao;
import app.web.store.BookmarkDaoImpl;

public final class BookmarkDatabase_Impl extends BookmarkDatabase {
  /**
   * Cached DAO. It is volatile so the unlocked read in bookmarkDao sees an instance that another
   * thread has fully assigned.
   */
  public volatile BookmarkDao _bookmarkDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Only table_web_bookmark is observed for changes. There are no FTS shadow tables or views, so
    // both maps start and stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_web_bookmark");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1. The two hash strings after the delegate identify this
    // schema, and the first one is also written into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row. Every other column is
        // NOT NULL, so inserts must supply title, url, icon_url and add_time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_web_bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `add_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master table keeps one row, under key 42, holding the identity hash that Room
        // compares on later opens. INSERT OR REPLACE keeps it at one row if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ca8c8bca7a84241c4bfe2cfad6645ac4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room uses this when it rebuilds the schema destructively. IF EXISTS lets the drop
        // succeed even if the table was never created.
        _db.execSQL("DROP TABLE IF EXISTS `table_web_bookmark`");
        if (BookmarkDatabase_Impl.this.mCallbacks != null) {
          int _size = BookmarkDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(BookmarkDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (BookmarkDatabase_Impl.this.mCallbacks != null) {
          int _size = BookmarkDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(BookmarkDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker starts and before user callbacks run, so
        // anything they trigger finds the database already set.
        BookmarkDatabase_Impl.this.mDatabase = _db;
        BookmarkDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (BookmarkDatabase_Impl.this.mCallbacks != null) {
          int _size = BookmarkDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Registered callbacks get onOpen in list order, after invalidation tracking is ready.
            BookmarkDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // This is Room's pre-migration hook for removing FTS content-sync triggers. This schema
        // declares no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // This map is the expected shape of the table. Each Column takes name, SQL type, not-null
        // flag, primary-key position (1 for id, 0 for the rest), default value (none here) and a
        // trailing flag set to 1.
        final HashMap<String, TableInfo.Column> _columnsTableWebBookmark = new HashMap<String, TableInfo.Column>(5);
        _columnsTableWebBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTableWebBookmark.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsTableWebBookmark.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsTableWebBookmark.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, 1));
        _columnsTableWebBookmark.put("add_time", new TableInfo.Column("add_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableWebBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableWebBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableWebBookmark = new TableInfo("table_web_bookmark", _columnsTableWebBookmark, _foreignKeysTableWebBookmark, _indicesTableWebBookmark);
        // The live table is read from the file and compared whole. Any difference in columns,
        // types, nullability, primary key, foreign keys or indices fails validation, and the
        // message lists both shapes side by side.
        final TableInfo _existingTableWebBookmark = TableInfo.read(_db, "table_web_bookmark");
        if (!_infoTableWebBookmark.equals(_existingTableWebBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "table_web_bookmark(twitter.videosaver.gif.downloader.base.db.BookmarkItem).\n"
                  + " Expected:\n" + _infoTableWebBookmark + "\n"
                  + " Found:\n" + _existingTableWebBookmark);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "ca8c8bca7a84241c4bfe2cfad6645ac4", "4ea5322fe7b9d124c8c2c40d20e75e6f");
    final Context _context = config.context;
    final String _name = config.name;
    // The SQLite configuration builder needs a context, so a configuration without one is rejected
    // here with a clear message.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory in config decides which SQLite implementation opens the file. The RoomOpenHelper
    // callback drives creation, validation and opening whichever factory is used.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread unless the database was built to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_web_bookmark`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint copies logged pages into the main
      // file. The returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it runs only when no outer transaction is still
      // open, for example when this method was called from within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Version 1 has no automatic migrations, so the list is empty.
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
    // BookmarkDao is registered with an empty list of required type converters.
    _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public BookmarkDao bookmarkDao() {
    // Fast path: once the DAO exists, it is returned without taking the lock.
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        // The null check is repeated under the lock, so two threads racing on the first call do
        // not each construct their own DAO.
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDaoImpl(this);
        }
        return _bookmarkDao;
      }
    }
  }
}

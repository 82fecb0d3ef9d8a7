/*
 * Implements the Room database for download history, stored in the single table table_history with
 * ten columns. createOpenHelper hands a RoomOpenHelper delegate to the SQLite open helper built by
 * the configuration's factory. Through that delegate, SQLite lifecycle events reach table
 * creation, schema validation and the open step, which records the handle and starts invalidation
 * tracking. clearAllTables deletes every row in one transaction and then checkpoints and vacuums
 * the file. This class declares no DAO accessor; its type-converter map lists PlaceholderDao.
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

import app.web.store.PlaceholderDao;

public final class HistoryDatabase_Impl extends HistoryDatabase {
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The invalidation tracker watches table_history only. No shadow tables or views exist, so
    // both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_history");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate declares schema version 1. The hash strings passed after it identify this
    // schema, and the first is stored in room_master_table on creation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // path is the only column that allows NULL, so a row can exist before any file path is
        // recorded. is_video and add_time are stored as INTEGER, and id is AUTOINCREMENT, so ids
        // of deleted rows are not reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user` TEXT NOT NULL, `screen_name` TEXT NOT NULL, `profile_icon` TEXT NOT NULL, `content` TEXT NOT NULL, `is_video` INTEGER NOT NULL, `origin_url` TEXT NOT NULL, `preview_url` TEXT NOT NULL, `path` TEXT, `add_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single row keyed 42 keeps the schema identity hash for comparison on later opens.
        // INSERT OR REPLACE overwrites it rather than adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc5061fa4cf2b1f059dc2b749ee56db4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called by Room when the schema is rebuilt destructively. IF EXISTS avoids an error when
        // the table is absent.
        _db.execSQL("DROP TABLE IF EXISTS `table_history`");
        if (HistoryDatabase_Impl.this.mCallbacks != null) {
          int _size = HistoryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(HistoryDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (HistoryDatabase_Impl.this.mCallbacks != null) {
          int _size = HistoryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(HistoryDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle must be set before the tracker initialises and before user callbacks run, so
        // work they start sees an open database.
        HistoryDatabase_Impl.this.mDatabase = _db;
        HistoryDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (HistoryDatabase_Impl.this.mCallbacks != null) {
          int _size = HistoryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Each registered callback receives onOpen in list order once tracking has begun.
            HistoryDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS content-sync triggers before migrating. No FTS table is declared in this
        // schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Ten expected columns. Only path is built with notNull false, matching its nullable
        // declaration in the CREATE statement. id alone has primary-key position 1, and no column
        // has a default value.
        final HashMap<String, TableInfo.Column> _columnsTableHistory = new HashMap<String, TableInfo.Column>(10);
        _columnsTableHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTableHistory.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        _columnsTableHistory.put("screen_name", new TableInfo.Column("screen_name", "TEXT", true, 0, null, 1));
        _columnsTableHistory.put("profile_icon", new TableInfo.Column("profile_icon", "TEXT", true, 0, null, 1));
        _columnsTableHistory.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsTableHistory.put("is_video", new TableInfo.Column("is_video", "INTEGER", true, 0, null, 1));
        _columnsTableHistory.put("origin_url", new TableInfo.Column("origin_url", "TEXT", true, 0, null, 1));
        _columnsTableHistory.put("preview_url", new TableInfo.Column("preview_url", "TEXT", true, 0, null, 1));
        _columnsTableHistory.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsTableHistory.put("add_time", new TableInfo.Column("add_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableHistory = new TableInfo("table_history", _columnsTableHistory, _foreignKeysTableHistory, _indicesTableHistory);
        // The table as it exists on disk is read back and compared in full with the expected
        // shape. A mismatch in any column, key or index returns a failed result whose message
        // shows both the expected and the found table.
        final TableInfo _existingTableHistory = TableInfo.read(_db, "table_history");
        if (!_infoTableHistory.equals(_existingTableHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "table_history(twitter.videosaver.gif.downloader.base.db.HistoryItem).\n"
                  + " Expected:\n" + _infoTableHistory + "\n"
                  + " Found:\n" + _existingTableHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "fc5061fa4cf2b1f059dc2b749ee56db4", "72bcdfe70317b947327c520a1e3732c7");
    final Context _context = config.context;
    final String _name = config.name;
    // A context is required to build the SQLite configuration, so its absence is reported here
    // before any helper is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // Which SQLite implementation opens the file depends on the factory in the configuration. The
    // callback set above handles creation, validation and opening.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // This rejects calls from the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete is wrapped in a transaction. If it fails, endTransaction in the finally block
      // runs without success having been set, so the delete is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint moves write-ahead-log contents into the database file after the
      // transaction closes. Only the effect is needed, so the cursor is closed immediately.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run while a transaction is open, so it is skipped when this call is nested
      // inside an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are defined for schema version 1.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set: no AutoMigrationSpec classes need to be supplied when building this database.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // PlaceholderDao is registered with an empty list of type converters.
    _typeConvertersMap.put(PlaceholderDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }
}

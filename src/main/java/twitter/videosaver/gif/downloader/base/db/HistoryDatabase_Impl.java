package twitter.videosaver.gif.downloader.base.db;

import android.content.Context;

import androidx.annotation.NonNull;

import f1.b0_2;
import f1.g_2;
import f1.m_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import store.HistoryItemDao;

public final class HistoryDatabase_Impl extends HistoryDatabase {
  @Override
  public m_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists table_history as the only table, with no shadow tables and no views.
    return new m_2(this, _shadowTablesMap, _viewTables, "table_history");
  }

  @Override
  public i1.d_2 d(g_2 config) {
    final b0_2 _openCallback = new b0_2(config, new b0_2.a_2(1) {
      @Override
      public void a(i1.b_2 _db) {
        // path is the only column without NOT NULL. It must stay in line with the false flag given
        // to path in g below.
        _db.I("CREATE TABLE IF NOT EXISTS `table_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user` TEXT NOT NULL, `screen_name` TEXT NOT NULL, `profile_icon` TEXT NOT NULL, `content` TEXT NOT NULL, `is_video` INTEGER NOT NULL, `origin_url` TEXT NOT NULL, `preview_url` TEXT NOT NULL, `path` TEXT, `add_time` INTEGER NOT NULL)");
        _db.I("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Must equal the first string passed to b0_2 below. The fixed id 42 with INSERT OR REPLACE
        // leaves exactly one row.
        _db.I("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc5061fa4cf2b1f059dc2b749ee56db4')");
      }

      @Override
      public void b(i1.b_2 _db) {
        // Drops table_history, so every stored entry is lost.
        _db.I("DROP TABLE IF EXISTS `table_history`");
        if (HistoryDatabase_Impl.this.f != null) {
          int _size = HistoryDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            // Only null checks. A null entry in f throws NullPointerException and no other work is
            // done.
            Objects.requireNonNull(HistoryDatabase_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public void c(i1.b_2 _db) {
        if (HistoryDatabase_Impl.this.f != null) {
          int _size = HistoryDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(HistoryDatabase_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public void d(i1.b_2 _db) {
        // a is set first, so it is already in place when k and each entry of f receive _db.
        HistoryDatabase_Impl.this.a = _db;
        HistoryDatabase_Impl.this.k(_db);
        if (HistoryDatabase_Impl.this.f != null) {
          int _size = HistoryDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            HistoryDatabase_Impl.this.f.get(_i).a(_db);
          }
        }
      }

      @Override
      public void f(i1.b_2 _db) {
        h1.c_2.a(_db);
      }

      @Override
      public b0_2.b_2 g(i1.b_2 _db) {
        // Ten entries, one per column of the CREATE TABLE statement. Adding a column there without
        // adding it here makes the check fail.
        final HashMap<String, h1.d_2.a_2> _columnsTableHistory = new HashMap<String, h1.d_2.a_2>(10);
        _columnsTableHistory.put("id", new h1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTableHistory.put("user", new h1.d_2.a_2("user", "TEXT", true, 0, null, 1));
        _columnsTableHistory.put("screen_name", new h1.d_2.a_2("screen_name", "TEXT", true, 0, null, 1));
        _columnsTableHistory.put("profile_icon", new h1.d_2.a_2("profile_icon", "TEXT", true, 0, null, 1));
        _columnsTableHistory.put("content", new h1.d_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsTableHistory.put("is_video", new h1.d_2.a_2("is_video", "INTEGER", true, 0, null, 1));
        _columnsTableHistory.put("origin_url", new h1.d_2.a_2("origin_url", "TEXT", true, 0, null, 1));
        _columnsTableHistory.put("preview_url", new h1.d_2.a_2("preview_url", "TEXT", true, 0, null, 1));
        // The only entry with false, matching the only column declared without NOT NULL.
        _columnsTableHistory.put("path", new h1.d_2.a_2("path", "TEXT", false, 0, null, 1));
        _columnsTableHistory.put("add_time", new h1.d_2.a_2("add_time", "INTEGER", true, 0, null, 1));
        final HashSet<h1.d_2.b_2> _foreignKeysTableHistory = new HashSet<h1.d_2.b_2>(0);
        final HashSet<h1.d_2.d_3> _indicesTableHistory = new HashSet<h1.d_2.d_3>(0);
        final h1.d_2 _infoTableHistory = new h1.d_2("table_history", _columnsTableHistory, _foreignKeysTableHistory, _indicesTableHistory);
        final h1.d_2 _existingTableHistory = h1.d_2.a(_db, "table_history");
        // A mismatch returns false with the expected and found descriptions. It does not throw.
        if (!_infoTableHistory.equals(_existingTableHistory)) {
          return new b0_2.b_2(false, "table_history(twitter.videosaver.gif.downloader.base.db.HistoryItem).\n"
                  + " Expected:\n" + _infoTableHistory + "\n"
                  + " Found:\n" + _existingTableHistory);
        }
        return new b0_2.b_2(true, null);
      }

      @Override
      public void e(i1.b_2 _db) {
      }
    }, "fc5061fa4cf2b1f059dc2b749ee56db4", "72bcdfe70317b947327c520a1e3732c7");
    final Context _context = config.b;
    final String _name = config.c;
    // A null context throws before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final i1.d_2.b_2 _sqliteConfig = new i1.d_2.b_2(_context, _name, _openCallback, false);
    final i1.d_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<g1.b_2> e(
      @NonNull final Map<Class<? extends g1.a_2>, g1.a_2> autoMigrationSpecs) {
    // No automatic migrations are listed.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends g1.a_2>> f() {
    final HashSet<Class<? extends g1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends g1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty converter list.
    _typeConvertersMap.put(HistoryItemDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }
}

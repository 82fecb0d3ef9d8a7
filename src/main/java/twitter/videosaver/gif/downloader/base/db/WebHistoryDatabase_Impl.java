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

import app.web.store.HistoryDao;
import app.web.store.HistoryDaoImpl;

public final class WebHistoryDatabase_Impl extends WebHistoryDatabase {
  public volatile HistoryDao _webHistoryDao;

  @Override
  public m_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists table_web_history as the only table, with no shadow tables and no views.
    return new m_2(this, _shadowTablesMap, _viewTables, "table_web_history");
  }

  @Override
  public i1.d_2 d(g_2 config) {
    final b0_2 _openCallback = new b0_2(config, new b0_2.a_2(1) {
      @Override
      public void a(i1.b_2 _db) {
        // Same column layout as the bookmark table, under a different table name. The expected
        // columns in g must follow any change here.
        _db.I("CREATE TABLE IF NOT EXISTS `table_web_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `add_time` INTEGER NOT NULL)");
        _db.I("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Must equal the first string passed to b0_2 below. The fixed id 42 with INSERT OR REPLACE
        // keeps one row.
        _db.I("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '52ff695b0ccdd2ce120811fbaeac5a83')");
      }

      @Override
      public void b(i1.b_2 _db) {
        // Drops table_web_history, so all stored entries are lost.
        _db.I("DROP TABLE IF EXISTS `table_web_history`");
        if (WebHistoryDatabase_Impl.this.f != null) {
          int _size = WebHistoryDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            // Entries of f are only checked for null. A null entry throws NullPointerException.
            Objects.requireNonNull(WebHistoryDatabase_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public void c(i1.b_2 _db) {
        if (WebHistoryDatabase_Impl.this.f != null) {
          int _size = WebHistoryDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(WebHistoryDatabase_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public void d(i1.b_2 _db) {
        // a is stored before k runs and before each entry of f receives _db.
        WebHistoryDatabase_Impl.this.a = _db;
        WebHistoryDatabase_Impl.this.k(_db);
        if (WebHistoryDatabase_Impl.this.f != null) {
          int _size = WebHistoryDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            WebHistoryDatabase_Impl.this.f.get(_i).a(_db);
          }
        }
      }

      @Override
      public void f(i1.b_2 _db) {
        h1.c_2.a(_db);
      }

      @Override
      public b0_2.b_2 g(i1.b_2 _db) {
        // Five entries, one per column created above. Name, type and NOT NULL must agree, or the
        // comparison below fails.
        final HashMap<String, h1.d_2.a_2> _columnsTableWebHistory = new HashMap<String, h1.d_2.a_2>(5);
        _columnsTableWebHistory.put("id", new h1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTableWebHistory.put("title", new h1.d_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsTableWebHistory.put("url", new h1.d_2.a_2("url", "TEXT", true, 0, null, 1));
        _columnsTableWebHistory.put("icon_url", new h1.d_2.a_2("icon_url", "TEXT", true, 0, null, 1));
        _columnsTableWebHistory.put("add_time", new h1.d_2.a_2("add_time", "INTEGER", true, 0, null, 1));
        final HashSet<h1.d_2.b_2> _foreignKeysTableWebHistory = new HashSet<h1.d_2.b_2>(0);
        final HashSet<h1.d_2.d_3> _indicesTableWebHistory = new HashSet<h1.d_2.d_3>(0);
        final h1.d_2 _infoTableWebHistory = new h1.d_2("table_web_history", _columnsTableWebHistory, _foreignKeysTableWebHistory, _indicesTableWebHistory);
        final h1.d_2 _existingTableWebHistory = h1.d_2.a(_db, "table_web_history");
        // Returns false with both descriptions on a mismatch instead of throwing.
        if (!_infoTableWebHistory.equals(_existingTableWebHistory)) {
          return new b0_2.b_2(false, "table_web_history(twitter.videosaver.gif.downloader.base.db.WebHistoryItem).\n"
                  + " Expected:\n" + _infoTableWebHistory + "\n"
                  + " Found:\n" + _existingTableWebHistory);
        }
        return new b0_2.b_2(true, null);
      }

      @Override
      public void e(i1.b_2 _db) {
      }
    }, "52ff695b0ccdd2ce120811fbaeac5a83", "2aaecee93b2eea46e7bdd26b21905689");
    final Context _context = config.b;
    final String _name = config.c;
    // A null context throws here, so no helper is created without one.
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
    // No automatic migrations: always an empty list.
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
    _typeConvertersMap.put(HistoryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public HistoryDao webHistoryDao() {
    // The volatile field makes this lock-free read safe to return. The recheck inside the lock
    // ensures racing threads share one HistoryDaoImpl.
    if (_webHistoryDao != null) {
      return _webHistoryDao;
    } else {
      synchronized(this) {
        if(_webHistoryDao == null) {
          _webHistoryDao = new HistoryDaoImpl(this);
        }
        return _webHistoryDao;
      }
    }
  }
}

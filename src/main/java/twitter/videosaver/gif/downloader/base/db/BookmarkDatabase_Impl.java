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

import app.web.store.BookmarkDao;
import app.web.store.BookmarkDaoImpl;

public final class BookmarkDatabase_Impl extends BookmarkDatabase {
  public volatile BookmarkDao _bookmarkDao;

  /**
   * Lists table_web_bookmark as the only table, with no shadow tables and no views.
   */
  @Override
  public m_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new m_2(this, _shadowTablesMap, _viewTables, "table_web_bookmark");
  }

  @Override
  public i1.d_2 d(g_2 config) {
    final b0_2 _openCallback = new b0_2(config, new b0_2.a_2(1) {
      @Override
      public void a(i1.b_2 _db) {
        // The table layout here must match the expected columns in g below, or the check there
        // fails.
        _db.I("CREATE TABLE IF NOT EXISTS `table_web_bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `add_time` INTEGER NOT NULL)");
        _db.I("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity string must equal the first string passed to b0_2 below. The fixed id 42
        // with INSERT OR REPLACE keeps a single row however often this runs.
        _db.I("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ca8c8bca7a84241c4bfe2cfad6645ac4')");
      }

      @Override
      public void b(i1.b_2 _db) {
        // Drops the only table, so every stored bookmark is lost.
        _db.I("DROP TABLE IF EXISTS `table_web_bookmark`");
        if (BookmarkDatabase_Impl.this.f != null) {
          int _size = BookmarkDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            // Each entry of f is only checked for null here. A null entry throws
            // NullPointerException.
            Objects.requireNonNull(BookmarkDatabase_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public void c(i1.b_2 _db) {
        if (BookmarkDatabase_Impl.this.f != null) {
          int _size = BookmarkDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(BookmarkDatabase_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public void d(i1.b_2 _db) {
        // a is stored before k and the entries of f receive the same _db.
        BookmarkDatabase_Impl.this.a = _db;
        BookmarkDatabase_Impl.this.k(_db);
        if (BookmarkDatabase_Impl.this.f != null) {
          int _size = BookmarkDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            BookmarkDatabase_Impl.this.f.get(_i).a(_db);
          }
        }
      }

      @Override
      public void f(i1.b_2 _db) {
        h1.c_2.a(_db);
      }

      @Override
      public b0_2.b_2 g(i1.b_2 _db) {
        // These entries must mirror the CREATE TABLE statement above. A different name, type or
        // NOT NULL on any column makes the comparison below fail.
        final HashMap<String, h1.d_2.a_2> _columnsTableWebBookmark = new HashMap<String, h1.d_2.a_2>(5);
        _columnsTableWebBookmark.put("id", new h1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTableWebBookmark.put("title", new h1.d_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsTableWebBookmark.put("url", new h1.d_2.a_2("url", "TEXT", true, 0, null, 1));
        _columnsTableWebBookmark.put("icon_url", new h1.d_2.a_2("icon_url", "TEXT", true, 0, null, 1));
        _columnsTableWebBookmark.put("add_time", new h1.d_2.a_2("add_time", "INTEGER", true, 0, null, 1));
        final HashSet<h1.d_2.b_2> _foreignKeysTableWebBookmark = new HashSet<h1.d_2.b_2>(0);
        final HashSet<h1.d_2.d_3> _indicesTableWebBookmark = new HashSet<h1.d_2.d_3>(0);
        final h1.d_2 _infoTableWebBookmark = new h1.d_2("table_web_bookmark", _columnsTableWebBookmark, _foreignKeysTableWebBookmark, _indicesTableWebBookmark);
        final h1.d_2 _existingTableWebBookmark = h1.d_2.a(_db, "table_web_bookmark");
        // A mismatch returns false with both descriptions rather than throwing.
        if (!_infoTableWebBookmark.equals(_existingTableWebBookmark)) {
          return new b0_2.b_2(false, "table_web_bookmark(twitter.videosaver.gif.downloader.base.db.BookmarkItem).\n"
                  + " Expected:\n" + _infoTableWebBookmark + "\n"
                  + " Found:\n" + _existingTableWebBookmark);
        }
        return new b0_2.b_2(true, null);
      }

      @Override
      public void e(i1.b_2 _db) {
      }
    }, "ca8c8bca7a84241c4bfe2cfad6645ac4", "4ea5322fe7b9d124c8c2c40d20e75e6f");
    final Context _context = config.b;
    final String _name = config.c;
    // A null context throws here, before any helper is created.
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
    // No automatic migrations: the list is always empty.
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
    _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public BookmarkDao bookmarkDao() {
    // Because the field is volatile, this unlocked read sees a fully built DAO. The second check
    // under the lock keeps two racing threads from creating two instances.
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDaoImpl(this);
        }
        return _bookmarkDao;
      }
    }
  }
}

/*
 * Implements HistoryDao over one RoomDatabase with the same pattern as the bookmark store, plus a
 * bulk clear. The constructor builds an insert adapter, a delete-by-id adapter and a shared DELETE
 * statement. insert, delete and clearAll each run their statement inside a transaction that
 * commits only if no exception escapes. getAll borrows a pooled query, walks the cursor and
 * rebuilds WebHistoryItem objects in descending id order, releasing the cursor and query on every
 * path.
 */
package app.web.store;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDaoImpl implements HistoryDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<WebHistoryItem> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<WebHistoryItem> deleteAdapter;

    public final SharedSQLiteStatement clearStatement;

    public HistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<WebHistoryItem>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, WebHistoryItem value) {
                // An id of 0 becomes NULL through nullif in the insert query, so SQLite assigns
                // the key. A nonzero id such as 12 is inserted as it is, and if 12 already exists,
                // INSERT OR ABORT throws and the transaction rolls back.
                statement.bindLong(1, value.id);
                // Placeholders 2 to 4 follow the title, url, icon_url order of the column list,
                // and absent strings bind SQL NULL.
                if (value.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.title);
                }
                if (value.url == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.url);
                }
                if (value.iconUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.iconUrl);
                }
                statement.bindLong(5, value.addTime);
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `table_web_history` (`id`,`title`,`url`,`icon_url`,`add_time`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<WebHistoryItem>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, WebHistoryItem value) {
                // Deletion matches on id alone, so an item whose other fields differ from the
                // stored row still removes it.
                statement.bindLong(1, value.id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `table_web_history` WHERE `id` = ?";
            }
        };
        // A SharedSQLiteStatement compiles the clear query once and reuses it across calls
        // whenever it is not already in use.
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM table_web_history";
            }
        };
    }

    @Override
    public void insert(final WebHistoryItem item) {
        // Rejects calls made inside a suspending transaction, and calls from the main thread
        // unless main-thread queries are allowed, before any transaction begins.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(item);
            // Reached only when the insert did not throw; without this line endTransaction
            // discards the write.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final WebHistoryItem item) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Binds the item's id and executes the DELETE, and the affected-row count is
            // discarded.
            this.deleteAdapter.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and must be released after it, in the
        // finally block, even when execution throws.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Removes every history row in one statement; on an empty table it changes nothing and
            // still commits.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction, so the statement returns to reuse only once it
            // is no longer running.
            clearStatement.release(_stmt);
        }
    }

    @Override
    public List<WebHistoryItem> getAll() {
        final String _sql = "SELECT * FROM  table_web_history ORDER BY id DESC";
        // Borrows a pooled query object with zero bind arguments, and the finally block returns
        // it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Each column index is looked up by name once, and a missing column throws before any
            // row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
            // Capacity matches the row count; with no rows the loop never runs and an empty list
            // is returned.
            final List<WebHistoryItem> _result = new ArrayList<WebHistoryItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WebHistoryItem _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTitle;
                // NULL text columns become null fields rather than strings.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final long _tmpAddTime;
                _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
                _item = new WebHistoryItem(_tmpId, _tmpTitle, _tmpUrl, _tmpIconUrl, _tmpAddTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor closes before the query is released, on both the return and the exception
            // paths.
            _cursor.close();
            _statement.release();
        }
    }
}

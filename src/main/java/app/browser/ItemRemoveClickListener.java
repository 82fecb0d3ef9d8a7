/*
 * Removes one row from the bookmark or history list, with kind, fixed by the constructor used,
 * selecting which. On click the item's current index is looked up, and a remove task for the item
 * is launched on the IO dispatcher in the activity's coroutine scope. The item is then dropped
 * from the activity's list and the adapter is told that one row went at that index. The index
 * comes from indexOf at click time, not from the position passed in, so rows shifted by earlier
 * removals still match their items.
 */
package app.browser;

import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.web.store.BookmarkItem;
import app.web.store.WebHistoryItem;

import twitter.videosaver.gif.downloader.ui.browser.BookmarkActivity;
import twitter.videosaver.gif.downloader.ui.browser.HistoryActivity;
import twitter.videosaver.gif.downloader.ui.browser.RemoveBookmarkTask;
import twitter.videosaver.gif.downloader.ui.browser.RemoveHistoryTask;

public final class ItemRemoveClickListener implements View.OnClickListener {
    public final int kind;
    public final Object activity;
    public final int position;
    public final Object holder;
    public final Object item;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BookmarkActivity bookmarkActivity = (BookmarkActivity) this.activity;
                // indexOf uses equals, so with duplicate equal items the first match is the one
                // removed from both the list and the adapter.
                int position = bookmarkActivity.getItems().indexOf(this.item);
                BookmarkActivity.Adapter bookmarkAdapter = (BookmarkActivity.Adapter) this.holder;
                BookmarkItem bookmarkItem = (BookmarkItem) this.item;
                // launch returns at once; the remove task runs on IO while the list and adapter
                // are updated below on the calling thread.
                BuildersKt.launch(bookmarkActivity, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RemoveBookmarkTask(bookmarkItem, null));
                bookmarkActivity.getItems().remove(position);
                // tell the adapter that one row was removed at this position
                bookmarkAdapter.notifyItemRangeRemoved(position, 1);
                break;
            }
            // Reached for any kind other than 0, which here is the value 1 set by the history
            // constructor.
            default: {
                HistoryActivity historyActivity = (HistoryActivity) this.activity;
                int position = historyActivity.getItems().indexOf(this.item);
                HistoryActivity.Adapter historyAdapter = (HistoryActivity.Adapter) this.holder;
                WebHistoryItem webHistoryItem = (WebHistoryItem) this.item;
                BuildersKt.launch(historyActivity, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RemoveHistoryTask(webHistoryItem, null));
                historyActivity.getItems().remove(position);
                // tell the adapter that one row was removed at this position
                historyAdapter.notifyItemRangeRemoved(position, 1);
                break;
            }
        }
    }

    public ItemRemoveClickListener(BookmarkActivity bookmarkActivity, int position, BookmarkActivity.Adapter bookmarkAdapter, BookmarkItem bookmarkItem) {
        this.kind = 0;
        this.activity = bookmarkActivity;
        this.position = position;
        this.holder = bookmarkAdapter;
        this.item = bookmarkItem;
    }

    public ItemRemoveClickListener(HistoryActivity historyActivity, int position, HistoryActivity.Adapter historyAdapter, WebHistoryItem webHistoryItem) {
        this.kind = 1;
        this.activity = historyActivity;
        this.position = position;
        this.holder = historyAdapter;
        this.item = webHistoryItem;
    }
}

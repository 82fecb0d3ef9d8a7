/*
 * Holds two click actions selected by kind. Kind 0 sends the clicked WebHistoryItem's url back
 * from HistoryActivity as result -1 with a "url" extra and finishes it, which is the form
 * HistoryResultCallback reads. Kind 1 dismisses a WebActivity popup and launches BookmarkActivity
 * through bookmarkLauncher.
 */
package app.browser;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResultLauncher;

import app.web.store.WebHistoryItem;

import twitter.videosaver.gif.downloader.ui.browser.BookmarkActivity;
import twitter.videosaver.gif.downloader.ui.browser.HistoryActivity;
import twitter.videosaver.gif.downloader.ui.browser.WebActivity;

public final class PopupMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object activity;
    /**
     * Holds the WebHistoryItem for kind 0 and the PopupWindow for kind 1; the casts in onClick
     * depend on kind matching the constructor that was used.
     */
    public final Object popupWindow;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                WebHistoryItem webHistoryItem = (WebHistoryItem) this.popupWindow;
                HistoryActivity historyActivity = (HistoryActivity) this.activity;
                Intent intent = new Intent();
                intent.putExtra("url", webHistoryItem.url);
                // The result is set before finish so that it is delivered when the activity
                // closes.
                historyActivity.setResult(-1, intent);
                historyActivity.finish();
                break;
            }
            default: {
                PopupWindow popupWindow = (PopupWindow) this.popupWindow;
                WebActivity webActivity = (WebActivity) this.activity;
                int defaultIndex = WebActivity.DEFAULT_INDEX;
                popupWindow.dismiss();
                ActivityResultLauncher<Intent> launcher = webActivity.bookmarkLauncher;
                launcher.launch(new Intent(webActivity, BookmarkActivity.class), null);
                break;
            }
        }
    }

    public PopupMenuClickListener(WebHistoryItem webHistoryItem, HistoryActivity historyActivity) {
        this.kind = 0;
        this.popupWindow = webHistoryItem;
        this.activity = historyActivity;
    }

    public PopupMenuClickListener(PopupWindow popupWindow, WebActivity webActivity) {
        this.kind = 1;
        this.popupWindow = popupWindow;
        this.activity = webActivity;
    }
}

/*
 * Dismisses the popup, then opens HistoryActivity through the WebActivity's historyLauncher, so
 * the screen's result is delivered to that launcher's callback.
 */
package app.browser;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResultLauncher;

import twitter.videosaver.gif.downloader.ui.browser.HistoryActivity;
import twitter.videosaver.gif.downloader.ui.browser.WebActivity;

public final class OpenHistoryClickListener implements View.OnClickListener {
    public final WebActivity activity;
    public final PopupWindow popupWindow;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PopupWindow popupWindow = this.popupWindow;
        WebActivity webActivity = this.activity;
        int defaultIndex = WebActivity.DEFAULT_INDEX;
        popupWindow.dismiss();
        ActivityResultLauncher<Intent> launcher = webActivity.historyLauncher;
        // HistoryActivity reports a chosen entry as result -1 with a "url" extra, as
        // PopupMenuClickListener kind 0 shows.
        launcher.launch(new Intent(webActivity, HistoryActivity.class), null);
    }

    public OpenHistoryClickListener(PopupWindow popupWindow, WebActivity webActivity) {
        this.popupWindow = popupWindow;
        this.activity = webActivity;
    }
}

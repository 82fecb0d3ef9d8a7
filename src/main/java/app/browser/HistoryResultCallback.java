/*
 * Turns the history screen's result into navigation in a WebActivity. A result code of -1 with a
 * non-empty "url" extra makes the activity call openUrl with that address; this is the shape
 * PopupMenuClickListener kind 0 produces from a WebHistoryItem. Anything else is ignored.
 */
package app.browser;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import twitter.videosaver.gif.downloader.ui.browser.WebActivity;

public final class HistoryResultCallback implements ActivityResultCallback {
    public final WebActivity activity;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object output) {
        WebActivity webActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) output;
        int defaultIndex = WebActivity.DEFAULT_INDEX;
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            String url;
            if (intent == null) {
                url = null;
            } else {
                url = intent.getStringExtra("url");
            }
            // Stays true for a null intent, an absent extra or a zero-length string, so only a
            // real address reaches openUrl.
            boolean isEmpty = true;
            if (!(url == null || url.length() == 0)) {
                isEmpty = false;
            }
            if (!isEmpty) {
                webActivity.openUrl(url);
            }
        }
    }

    public HistoryResultCallback(WebActivity webActivity) {
        this.activity = webActivity;
    }
}

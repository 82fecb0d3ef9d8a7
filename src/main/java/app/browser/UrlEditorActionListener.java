/*
 * Handles the URL field's editor action in WebActivity. For action ids 3 and 6 it switches the web
 * view's visibility from 8 to 0. It then loads the typed text as an address when it matches
 * Patterns.WEB_URL, or as a Google search otherwise. Finally it hides insets of type 8 and returns
 * true. Any other id returns false and leaves the action to default handling.
 */
package app.browser;

import android.net.Uri;
import android.util.Patterns;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import androidx.core.view.WindowInsetsControllerCompat;

import databinding.WebBinding;

import twitter.videosaver.gif.downloader.ui.browser.WebActivity;

public final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final WebActivity activity;

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        WebActivity webActivity = this.activity;
        int defaultIndex = WebActivity.DEFAULT_INDEX;
        boolean handled = false;
        if (actionId == 3 || actionId == 6) {
            if (((WebBinding) webActivity.getBinding()).webView.getVisibility() == 8) {
                ((WebBinding) webActivity.getBinding()).webView.setVisibility(0);
            }
            String query = String.valueOf(((WebBinding) webActivity.getBinding()).etUrl.getText());
            // For example, "cat videos" contains a space, so it fails the match and is loaded as a
            // search with q=cat%20videos, since Uri.encode escapes the space.
            if (Patterns.WEB_URL.matcher(query).matches()) {
                ((WebBinding) webActivity.getBinding()).webView.loadUrl(query);
            } else {
                ((WebBinding) webActivity.getBinding()).webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(query));
            }
            WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(((WebBinding) webActivity.getBinding()).root);
            if (controller != null) {
                controller.hide(8);
            }
            handled = true;
        }
        return handled;
    }

    public UrlEditorActionListener(WebActivity webActivity) {
        this.activity = webActivity;
    }
}

/*
 * Click listener that shows an already-built popup menu. It keeps the popup and the browser
 * activity, and on each tap anchors the popup below ivHistory, found through the activity's
 * binding at that moment rather than stored.
 */
package app.browser;

import android.view.View;
import android.widget.PopupWindow;

import databinding.WebBinding;

import twitter.videosaver.gif.downloader.ui.browser.WebActivity;

/**
 * The history button once its menu is built: shows the menu under the button.
 */
public final class ShowMenuClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    public final WebActivity activity;

    public ShowMenuClickListener(PopupWindow popupWindow, WebActivity activity) {
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        popupWindow.showAsDropDown(((WebBinding) activity.getBinding()).ivHistory);
    }
}

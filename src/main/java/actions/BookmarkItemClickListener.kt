/*
 * Click listener for one bookmark row: a tap sends the row's url back as this screen's result.
 */
package actions

import android.app.Activity
import android.content.Intent
import android.view.View
import app.web.store.BookmarkItem
import twitter.videosaver.gif.downloader.ui.browser.BookmarkActivity

/**
 * A tapped bookmark row: returns its url to the browser and closes the list.
 */
class BookmarkItemClickListener(
    private val item: BookmarkItem,
    private val activity: BookmarkActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The result is set before finish, so it is in place when the screen closes.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("url", item.url))
        activity.finish()
    }
}

/*
 * Handles the popup menu's bookmark entry. It reads the web view's current url and title through
 * the activity's binding, builds a bookmark row, and inserts it on the IO dispatcher.
 */
package popup

import android.view.View
import android.widget.PopupWindow
import app.browser.iconUrlOf
import app.browser.isWebPage
import app.web.store.BookmarkDatabaseHolder
import app.web.store.BookmarkItem
import databinding.WebBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import twitter.videosaver.gif.downloader.ui.browser.WebActivity

/**
 * The menu's add-bookmark entry: stores the page that the web view shows when it is a web page, then closes the menu.
 */
class BookmarkItemClickListener(
    private val popupWindow: PopupWindow,
    private val activity: WebActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val webView = (activity.binding as WebBinding).webView
        val url = webView.url
        // A null url means nothing is loaded; non-web urls are skipped too.
        if (url != null && isWebPage(url)) {
            // An untitled page is saved with its url as the title.
            val item = BookmarkItem(0, webView.title ?: url, url, iconUrlOf(url), System.currentTimeMillis())
            activity.launch(Dispatchers.IO) {
                BookmarkDatabaseHolder.bookmarkDao().insert(item)
            }
        }
        // Dismissed whether or not a bookmark was saved.
        popupWindow.dismiss()
    }
}

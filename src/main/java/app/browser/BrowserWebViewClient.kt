/*
 * Url helpers and the browser screen's web view client. At page start the client makes the url
 * panel visible and writes the url into the address field; at page finish it builds a history row
 * and inserts it on the IO dispatcher, off the main thread. Both events reach views through the
 * activity's binding, so that binding must be a WebBinding by the first page load.
 */
package app.browser

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.web.store.HistoryDatabaseHolder
import app.web.store.WebHistoryItem
import databinding.WebBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import twitter.videosaver.gif.downloader.ui.browser.WebActivity

/**
 * The icon of a page: the favicon at its host.
 */
fun iconUrlOf(url: String): String {
    val uri = Uri.parse(url)
    // Only scheme and host are kept: path, query and any port are dropped.
    return "${uri.scheme}://${uri.host}/favicon.ico"
}

/**
 * Whether a url is a web page (http or https), the only kind kept in history and bookmarks.
 */
fun isWebPage(url: String): Boolean = url.startsWith("http://") || url.startsWith("https://")

/**
 * Set on the browser's web view, it keeps navigation there; it shows the panel and the url of a loading page, and
 * records each web page that finishes loading in history.
 */
class BrowserWebViewClient(private val activity: WebActivity) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val binding = activity.binding as WebBinding
        binding.webPanel.visibility = View.VISIBLE
        // Overwrites whatever the user typed, so the field follows redirects and link taps.
        binding.etUrl.setText(url)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // Null urls and non-web pages are not recorded; the prefix check is case-sensitive.
        if (url == null || !isWebPage(url)) return
        // An untitled page is stored with its url as the title.
        val item = WebHistoryItem(0, view.title ?: url, url, iconUrlOf(url), System.currentTimeMillis())
        activity.launch(Dispatchers.IO) {
            HistoryDatabaseHolder.historyDao().insert(item)
        }
    }
}

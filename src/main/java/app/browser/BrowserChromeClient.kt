/*
 * Keeps pages that ask for a new window inside one web view. Instead of showing a second view, it
 * hands the engine a hidden WebView whose client forwards every url it is asked to load to the
 * original view.
 */
package app.browser

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import twitter.videosaver.gif.downloader.ui.browser.WebActivity

/**
 * Opens the pages that ask for a new window in the browser's own web view.
 */
class BrowserChromeClient(private val activity: WebActivity) : WebChromeClient() {

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        // Never attached to the screen; it exists only to receive the new window's navigation.
        val window = WebView(activity)
        window.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(newWindow: WebView, request: WebResourceRequest): Boolean {
                view.loadUrl(request.url.toString())
                return true
            }
        }
        (resultMsg.obj as WebView.WebViewTransport).webView = window
        // The transport gives the window to the engine and sending the message completes the
        // request; returning true reports that a window was made.
        resultMsg.sendToTarget()
        return true
    }
}

/*
 * Hosts an in-app browser: a WebView that stays hidden until a site shortcut, the URL field or
 * openUrl loads a page, and that back navigation steps through before the activity's own back
 * handling runs. onCreate must run first, because it sets the content view, configures the WebView
 * settings, attaches both clients, wires the buttons to onClick and creates the two result
 * launchers. Taps reach onClick, which chooses a branch by view id. The history button passes
 * itself over to a popup-driven listener on its first tap. Each resume requests an ad for a fixed
 * placement.
 */
package twitter.videosaver.gif.downloader.ui.browser

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import ad.preload.AdCache
import ad.preload.AdPreloader
import app.browser.BookmarkResultCallback
import app.browser.BrowserChromeClient
import app.browser.BrowserWebViewClient
import app.browser.HistoryResultCallback
import app.browser.OpenHistoryClickListener
import app.browser.PopupMenuClickListener
import app.browser.ShowMenuClickListener
import app.browser.UrlEditorActionListener
import app.browser.WebAdCallback
import databinding.WebBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import popup.BookmarkItemClickListener
import twitter.videosaver.gif.downloader.R
import view.base.BaseBindingActivity

class WebActivity : BaseBindingActivity<ViewBinding>(), View.OnClickListener, CoroutineScope by MainScope() {

    /**
     * Cast again on every access rather than stored, so it relies on getBinding returning the
     * WebBinding made by inflateBinding; JvmName gives the getter a JVM name other than
     * getBinding.
     */
    @get:JvmName("webBinding") private val binding get() = getBinding() as WebBinding
    /**
     * Both launchers are assigned in onCreate, and reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var historyLauncher: ActivityResultLauncher<Intent>
    lateinit var bookmarkLauncher: ActivityResultLauncher<Intent>

    /**
     * Returns WebBinding, the type that the binding getter casts to.
     */
    override fun inflateBinding() = WebBinding.inflate(layoutInflater)

    /**
     * Loads the url exactly as given, with no scheme added and no check, and shows the WebView
     * again if a clear or back step had hidden it.
     */
    fun openUrl(url: String) {
        if (binding.webView.visibility != View.VISIBLE) {
            binding.webView.visibility = View.VISIBLE
        }
        binding.webView.loadUrl(url)
    }

    /**
     * Back first steps through WebView history; when none is left, it clears history and hides the
     * browser and its panel, so the next back press, with the WebView gone, reaches the default
     * handling.
     */
    override fun onBackPressed() {
        if (binding.webView.visibility == View.VISIBLE) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                binding.webView.loadUrl("");
                binding.webView.clearHistory();
                binding.webView.visibility = View.GONE
                binding.webPanel.visibility = View.GONE
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A null view gives a null id, which matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Each site shortcut loads a fixed address and then makes the WebView visible, so
            // loading begins while the view may still be hidden.
            R.id.facebook -> {
                binding.webView.loadUrl("https://www.tiktok.com")
                binding.webView.visibility = View.VISIBLE
            }

            R.id.ins -> {
                binding.webView.loadUrl("https://www.instagram.com")
                binding.webView.visibility = View.VISIBLE
            }

            R.id.twitter -> {
                binding.webView.loadUrl("https://twitter.com/")
                binding.webView.visibility = View.VISIBLE
            }

            R.id.pinterest -> {
                binding.webView.loadUrl("https://vimeo.com")
                binding.webView.visibility = View.VISIBLE
            }

            // Go passes the typed text through openUrl as it is.
            R.id.iv_go -> {
                openUrl(binding.etUrl.text.toString())
            }

            // Unlike onBackPressed, this path hides the WebView and panel without calling
            // clearHistory.
            R.id.iv_goback -> {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    binding.webView.loadUrl("")
                    binding.webView.visibility = View.GONE
                    binding.webPanel.visibility = View.GONE
                }
            }

            // Nothing happens when there is no forward entry.
            R.id.iv_goforward -> {
                if (binding.webView.canGoForward()) {
                    binding.webView.goForward()
                }
            }

            // Hides the browser and panel but leaves WebView history untouched.
            R.id.iv_clear -> {
                binding.webView.loadUrl("")
                binding.webView.visibility = View.GONE
                binding.webPanel.visibility = View.GONE
            }

            R.id.switch_incognito -> {
                startActivity(Intent(this, CleanActivity::class.java))
            }

            // The popup is built and shown here; later taps on the history button go to the
            // listener set below, not to this activity.
            R.id.iv_history -> {
                // Inflated with no parent, so its size comes from the width and height set on the
                // window below.
                val popView = LayoutInflater.from(this).inflate(R.layout.layout_popup_menu, null)
                val popupWindow = PopupWindow(this).apply {
                    contentView = popView
                    isOutsideTouchable = true
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    isOutsideTouchable = true
                }
                // From now on the history button opens this same popup window instead of building
                // a new one.
                binding.ivHistory.setOnClickListener(ShowMenuClickListener(popupWindow, this))
                // Each popup item gets the same window and activity, so its listener can dismiss
                // the popup and act on the browser.
                popView.findViewById<View>(R.id.open_bookmarks).setOnClickListener(
                    OpenHistoryClickListener(popupWindow, this)
                )
                popView.findViewById<View>(R.id.bookmark_item).setOnClickListener(
                    BookmarkItemClickListener(popupWindow, this)
                )
                popView.findViewById<View>(R.id.menu).setOnClickListener(
                    PopupMenuClickListener(popupWindow, this)
                )
                // Only this first tap shows the popup from here, anchored below the history
                // button.
                popupWindow.showAsDropDown(binding.ivHistory)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val webView = binding.webView
        val ws = binding.webView.settings
        webView.requestFocusFromTouch()
        webView.isHorizontalFadingEdgeEnabled = true
        webView.isVerticalFadingEdgeEnabled = false
        webView.isVerticalScrollBarEnabled = false
        // With multiple windows on, window.open requests go to the WebChromeClient set below
        // instead of loading in place.
        ws.javaScriptEnabled = true
        ws.setSupportMultipleWindows(true)
        ws.javaScriptCanOpenWindowsAutomatically = true
        ws.builtInZoomControls = true
        ws.displayZoomControls = true
        ws.loadWithOverviewMode = true
        ws.pluginState = WebSettings.PluginState.ON
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // Wide viewport with overview mode makes pages start zoomed out to fit the screen width.
        ws.useWideViewPort = true
        ws.loadWithOverviewMode = true
        // These later calls take effect, so zoom support ends up off and the zoom controls hidden.
        ws.setSupportZoom(false)
        ws.displayZoomControls = false
        ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        ws.supportMultipleWindows()
        ws.setSupportMultipleWindows(true)
        ws.domStorageEnabled = true
        ws.databaseEnabled = true
        ws.cacheMode = WebSettings.LOAD_DEFAULT
        ws.setAppCacheEnabled(true)
        ws.setAppCachePath(cacheDir.absolutePath)
        ws.allowFileAccess = true
        ws.setNeedInitialFocus(true)
        ws.blockNetworkImage = false
        ws.loadsImagesAutomatically = true
        ws.setNeedInitialFocus(true)
        ws.defaultTextEncodingName = "UTF-8"

        // Both clients take the activity, so page and window events can reach it.
        binding.webView.webViewClient = BrowserWebViewClient(this)
        binding.webView.webChromeClient = BrowserChromeClient(this)

        // Inside with, this is the binding, so the listener must be named as this@WebActivity.
        with(binding) {
            facebook.setOnClickListener(this@WebActivity)
            ins.setOnClickListener(this@WebActivity)
            twitter.setOnClickListener(this@WebActivity)
            pinterest.setOnClickListener(this@WebActivity)
            ivGo.setOnClickListener(this@WebActivity)
            ivGoback.setOnClickListener(this@WebActivity)
            ivGoforward.setOnClickListener(this@WebActivity)
            ivClear.setOnClickListener(this@WebActivity)
            switchIncognito.setOnClickListener(this@WebActivity)
            ivHistory.setOnClickListener(this@WebActivity)
            etUrl.setOnEditorActionListener(UrlEditorActionListener(this@WebActivity))
        }

        // Registered in onCreate because AndroidX requires registration before the activity
        // reaches STARTED.
        bookmarkLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            BookmarkResultCallback(this@WebActivity) as ActivityResultCallback<ActivityResult>
        )
        historyLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            HistoryResultCallback(this@WebActivity) as ActivityResultCallback<ActivityResult>
        )
    }

    /**
     * A new preloader is made and a new request sent on every resume, including returns from
     * CleanActivity or the launchers.
     */
    override fun onResume() {
        super.onResume()
        AdPreloader().requestAd(
            AdCache.homeNavPlacement,
            WebAdCallback(this),
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/*
 * Shows a cleaning screen whose spinner icon rotates without end while cleanup runs in a coroutine
 * on the main dispatcher. inflateBinding builds a binding over nine required child views. A
 * companion extension, requestCleanAd, hides a view group and asks the activity's own AdPreloader
 * for an ad at AdCache.cleanNavPlacement. It hands the result to a CleanAdCallback built around
 * the same activity. The back icon uses the same back listener as the bookmark screen.
 */
package twitter.videosaver.gif.downloader.ui.browser

import ad.preload.AdCache
import ad.preload.AdPreloader
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import view.base.BaseBindingActivity
import app.browser.CleanAdCallback
import app.browser.cleanup
import navigation.BookmarkBackListener
import databinding.CleanBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CleanActivity : BaseBindingActivity<ViewBinding>(), CoroutineScope by MainScope() {

    override fun inflateBinding(): ViewBinding {
        // id is updated before each of the nine lookups, so a missing child is reported by the ID
        // of the first one not found. Later views are not checked once one fails.
        val view = layoutInflater.inflate(2131558430, null, false)
        var id = 2131361877
        val anchorView = ViewBindings.findChildViewById<View>(view, 2131361877)
        if (anchorView != null) {
            id = 2131362083
            val group = ViewBindings.findChildViewById<Group>(view, 2131362083)
            if (group != null) {
                id = 2131362106
                val backView = ViewBindings.findChildViewById<ImageView>(view, 2131362106)
                if (backView != null) {
                    id = 2131362120
                    val spinnerView = ViewBindings.findChildViewById<ImageView>(view, 2131362120)
                    if (spinnerView != null) {
                        id = 2131362126
                        val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131362126)
                        if (iconView != null) {
                            id = 2131362127
                            val secondIconView = ViewBindings.findChildViewById<ImageView>(view, 2131362127)
                            if (secondIconView != null) {
                                id = 2131362144
                                val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131362144)
                                if (frameLayout != null) {
                                    id = 2131362401
                                    val textView = ViewBindings.findChildViewById<TextView>(view, 2131362401)
                                    if (textView != null) {
                                        id = 2131362410
                                        val titleView = ViewBindings.findChildViewById<TextView>(view, 2131362410)
                                        if (titleView != null) {
                                            return CleanBinding(view as ConstraintLayout, anchorView, group, backView,
                                                spinnerView, iconView, secondIconView, frameLayout, textView, titleView)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception carries the missing view's resource name and aborts creation of the
        // activity.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * One preloader per activity instance. requestCleanAd reaches it through its receiver.
     */
    val preloader = AdPreloader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as CleanBinding).backView.setOnClickListener(BookmarkBackListener(this@CleanActivity))
        // Both pivots are 0.5 of the view's own size, so the icon turns about its center. Each
        // turn goes from 0 to 360 degrees in 800 ms.
        val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            // A factor of 1.2 makes each turn start slowly and speed up. Because every repeat
            // restarts the interpolation, the spin pulses once per 800 ms cycle rather than
            // turning evenly.
            interpolator = AccelerateInterpolator(1.2f)
            duration = 800
            // INFINITE means the animation keeps running until the view or activity stops it;
            // nothing here cancels it.
            repeatCount = Animation.INFINITE
        }
        (binding as CleanBinding).spinnerView.startAnimation(rotateAnimation)
        // cleanup receives the activity and is started on the main dispatcher, so it begins on the
        // UI thread unless it switches context itself.
        launch(Dispatchers.Main) {
            cleanup(this@CleanActivity)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun CleanActivity.requestCleanAd() {
            (binding as CleanBinding).group.isGone = true
            preloader.requestAd(AdCache.cleanNavPlacement, CleanAdCallback(this@requestCleanAd))
        }
    }

}

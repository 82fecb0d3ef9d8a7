/*
 * Shows the launch screen, waits for the install-referrer state and the launch ad, then fills the
 * progress bar and opens WebActivity. onCreate sets up remote config and analytics, then starts
 * one main-thread coroutine that runs the referrer check (capped at 9 seconds) and the ad wait in
 * parallel and awaits both. If the screen is not paused, animateProgress runs the bar to 1000. Its
 * end callback shows a cached interstitial and opens the browser once the ad closes, or opens the
 * browser directly. If paused is set at either check, the activity finishes instead, and onDestroy
 * cancels the scope so pending work stops with the activity.
 */
package twitter.videosaver.gif.downloader.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewbinding.ViewBinding
import com.android.installreferrer.api.InstallReferrerClient
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Locale
import ad.preload.AdCache
import ad.preload.AdPreloader
import app.web.store.MainStore
import app.web.store.RemoteConfigInit
import analytics.Analytics
import ads.AdCloseCallback
import cachedad.InterstitialCachedAd
import referrer.ReferrerStateListener
import referrer.ServerConfigStore
import referrer.ServerListUpdater
import twitter.videosaver.gif.downloader.base.Twee
import twitter.videosaver.gif.downloader.ui.browser.WebActivity
import databinding.LaunchBinding
import view.base.BaseBindingActivity
import startup.StartRunnable

class LaunchActivity : BaseBindingActivity<ViewBinding>(), CoroutineScope {
  /**
   * Backs this activity's CoroutineScope, so every launch in this class is cancelled when
   * onDestroy cancels this scope.
   */
  val scope = MainScope()
  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  /**
   * Kept so a new animateProgress call can cancel an animation that is still running.
   */
  private var progressAnimator: ValueAnimator? = null

  /**
   * TRUE - the back button is ignored.
   * FALSE - regular Launch mode.
   */
  private var isReload = false

  private val adManager = AdPreloader()

  private val binding: LaunchBinding
    get() = super.getBinding() as LaunchBinding

  override fun inflateBinding(): ViewBinding = LaunchBinding.inflate(LayoutInflater.from(this))

  /**
   * Built with the standard CoroutineExceptionHandler key so it is found in the context and
   * reports uncaught failures of the launch coroutine.
   */
  private val exceptionHandler: CoroutineExceptionHandler =
    LaunchExceptionHandler(CoroutineExceptionHandler)

  /**
   * Ignores the back button while reloading.
   */
  override fun onBackPressed() {
    if (isReload) {
      return
    }
    onBackPressedDispatcher.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    // Taken from the starting intent and false when absent; it decides whether the back button is
    // ignored.
    isReload = intent.getBooleanExtra("isReload", false)
    // A remote config failure is only printed, so launch continues.
    try {
      RemoteConfigInit.remoteConfig.init()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    Analytics.logEvent("launch", "isReload", isReload.toString())
    //统计用户语言
    Analytics.logEvent("user_lan", "lan", "${Locale.getDefault().language}-${Locale.getDefault().country}")
    ServerConfigStore.updateServerListAndFetchReferrerIfNeed(ServerListUpdater)
    binding.imageView.post(StartRunnable(this))

    launch(Dispatchers.Main + exceptionHandler) {
      val referrerInit = async(Dispatchers.Main) {
        // for referrer
        withTimeoutOrNull(9000L) {
          val context = Twee.getAppContext()
          suspendCancellableCoroutine<Boolean> {
            // A stored is_ref of 0 or more counts as already resolved: positive resumes true, 0
            // resumes false. A missing key reads as -1 and starts a new referrer connection.
            val isRef = MainStore.store.getInt("is_ref", -1)
            if (isRef >= 0) {
              it.resume(isRef > 0)
            } else {
              Analytics.logAction("start_ref")
              val startTime = System.currentTimeMillis()
              val client = InstallReferrerClient.newBuilder(context).build()
              // The client is stored on ServerConfigStore, and the listener gets the continuation,
              // so this coroutine stays suspended until the listener resumes it or the timeout
              // fires.
              ServerConfigStore.referrerClient = client
              client.startConnection(ReferrerStateListener(context, startTime, it))
            }
          }
        }
        return@async 1
      }

      // Runs alongside the referrer wait; both are awaited, so the total wait is the longer of the
      // two.
      val adInit = async(Dispatchers.Main) {
        adManager.awaitAd(AdCache.launchPlacement)
        return@async 1
      }

      referrerInit.await()
      adInit.await()
      if (!paused) {
        animateProgress(relocated = true) {
          if (!paused) {
            // Takes the cached ad for the first element of the launch placement. Any result other
            // than an InterstitialCachedAd opens the browser at once.
            when (val ad = AdCache.INSTANCE.pollAd(AdCache.launchPlacement.first)) {
              is InterstitialCachedAd -> {
                // Navigation is deferred to the close callback, so the browser opens only after
                // the ad is dismissed.
                ad.listener = object : AdCloseCallback() {
                  override fun onCloseAd(type: Int) {
                    startWebActivity(this@LaunchActivity)
                  }
                }
                ad.interstitialAd?.show(this@LaunchActivity)
              }
              else -> {
                // did not show AD.
                startWebActivity(this@LaunchActivity)
              }
            }
          } else {
            finish()
          }
        }
      } else {
        finish()
      }
    }
  }

  override fun onDestroy() {
    // Cancelling here stops the referrer wait, the ad wait and any pending navigation once the
    // activity is gone.
    scope.cancel()
    super.onDestroy()
  }

  /**
   * Animates the progress bar from its current value to 1000 over duration ms, accelerating when
   * relocated is true and decelerating otherwise, then calls onEnd. Example: from 300 with the
   * defaults, the bar runs from 300 to 1000 in 500 ms.
   */
  fun animateProgress(
    duration: Long = 500L,
    relocated: Boolean = true,
    onEnd: () -> Unit
  ) {
    progressAnimator?.cancel()
    progressAnimator = ValueAnimator.ofInt(binding.progressBar.progress, 1000).apply {
      interpolator = if (relocated) AccelerateInterpolator() else DecelerateInterpolator()
      this.duration = duration
      addUpdateListener { binding.progressBar.progress = it.animatedValue as Int }
    }
    // ValueAnimator.cancel also calls onAnimationEnd, so this flag keeps onEnd from running for a
    // cancelled or replaced animation.
    var cancelled = false
    progressAnimator?.addListener(object : Animator.AnimatorListener {
      override fun onAnimationCancel(animation: Animator) {
        cancelled = true
      }

      override fun onAnimationEnd(animation: Animator) {
        if (cancelled) {
          return
        }
        onEnd.invoke()
      }

      override fun onAnimationRepeat(animation: Animator) {}
      override fun onAnimationStart(animation: Animator) {}
    })
    progressAnimator?.start()
  }

  companion object {
    /**
     * Opens the browser screen and closes this one.
     */
    private fun startWebActivity(activity: LaunchActivity) {
      val intent = Intent(activity, WebActivity::class.java)
      activity.startActivity(intent)
      activity.finish()
    }
  }
}

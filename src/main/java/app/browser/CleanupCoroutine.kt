package app.browser

import cachedad.InterstitialCachedAd
import ad.preload.AdCache
import ad.preload.AdListener
import app.web.store.HistoryDatabaseHolder
import databinding.CleanBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeoutOrNull
import twitter.videosaver.gif.downloader.ui.browser.CleanActivity

/**
 * Clears the browsing history on the IO dispatcher while, in parallel, it waits up to eight
 * seconds for the clean interstitial to load. It then stops the spinner once both jobs finish. If
 * a cached interstitial can be polled it is shown, and a new one is requested when it fails or
 * closes. Otherwise a new one is requested at once.
 */
suspend fun CoroutineScope.cleanup(activity: CleanActivity) {
    // History clearing runs on Dispatchers.IO while the ad wait runs alongside it.
    val dataJob = this.async(Dispatchers.IO) {
        HistoryDatabaseHolder.historyDao().all.size

        HistoryDatabaseHolder.historyDao().clearAll();

        1
    }

    val adJob = this.async {
        // On timeout the block yields null, but the job still finishes with 1, so the cleanup
        // never waits longer than eight seconds for the ad.
        withTimeoutOrNull(8_000) {
            val start = System.currentTimeMillis();

            activity.preloader
                .awaitAd(AdCache.cleanInterstitialPlacement);

            // Pads the wait to at least two seconds: if the ad arrives after 500 ms, time is 1500
            // and the spinner keeps turning; if it takes 3000 ms, time is negative and no delay
            // runs.
            val time = 2_000.toLong() - (System.currentTimeMillis() - start);

            if (time > 0) {
                delay(time)
            }
        }

        1
    }

    // Both jobs must finish before the spinner stops, so the animation covers both the history
    // clear and the ad wait.
    dataJob.await();

    adJob.await();

    (activity.binding as CleanBinding)
        .spinnerView
        .clearAnimation();

    when (val ad = AdCache.INSTANCE.pollAd(AdCache.cleanInterstitialPlacement.first)) {
        is InterstitialCachedAd -> {
            // Failure and close both request the next clean ad, so the cache is refilled after
            // each use.
            ad.listener = object : AdListener {
                override fun onAdLoaded() {
                }

                override fun onAdFailed() {
                    with(CleanActivity) { activity.requestCleanAd() }
                }

                override fun onAdClosed() {
                    with(CleanActivity) { activity.requestCleanAd() }
                }
            };

            ad.interstitialAd?.show(activity)
        }

        else -> with(CleanActivity) { activity.requestCleanAd() }
    }
}

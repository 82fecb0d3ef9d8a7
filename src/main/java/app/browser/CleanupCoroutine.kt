package app.browser

import ad.model.ReadyAd
import ad.preload.AdCache
import ad.preload.AdListener
import app.web.store.HistoryDatabaseHolder
import databinding.CleanBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import tc.d2_2
import tc.p0_2
import twitter.videosaver.gif.downloader.ui.browser.CleanActivity

suspend fun CoroutineScope.cleanup(activity: CleanActivity) {
    // History clearing runs on p0_2.c while the ad wait runs alongside it.
    val dataJob = this.async(p0_2.c) {
        HistoryDatabaseHolder.historyDao().all.size

        HistoryDatabaseHolder.historyDao().clear();

        1
    }

    val adJob = this.async {
        d2_2.b(8_000) {
            val start = System.currentTimeMillis();

            activity.adLoader
                .awaitAd(AdCache.cleanInterstitialPlacement);

            // Keeps the screen up for at least 2 seconds: an ad ready after 500 ms adds a 1500 ms
            // delay.
            val time = 2_000.toLong() - (System.currentTimeMillis() - start);

            if (time > 0) {
                delay(time)
            }
        }

        1
    }

    // Both jobs must finish before the animation stops and the ad is shown.
    dataJob.await();

    adJob.await();

    (activity.binding as CleanBinding)
        .animatedView
        .clearAnimation();

    when (val ad = AdCache.pollAd(AdCache.cleanInterstitialPlacement.first)) {
        is ReadyAd -> {
            // Failure and close both end the cleanup; a load event changes nothing.
            ad.listener = object : AdListener {
                override fun onAdLoaded() {
                }

                override fun onAdFailed() {
                    CleanActivity.onCleanFinished(activity)
                }

                override fun onAdClosed() {
                    CleanActivity.onCleanFinished(activity)
                }
            };

            ad.view?.d(activity)
        }

        else -> CleanActivity.onCleanFinished(activity)
    }
}

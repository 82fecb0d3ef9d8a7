/*
 * Two one-line wrappers over FirebaseAnalytics that fetch the instance from the application
 * context on each call.
 */
package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import twitter.videosaver.gif.downloader.base.Twee

/**
 * The app's events, sent to its analytics service.
 */
object Analytics {
    fun logEvent(event: String, key: String, value: String) {
        // Sends exactly one string parameter; e.g. key "state_1" with value "850" gives a bundle
        // holding state_1 = "850".
        FirebaseAnalytics.getInstance(Twee.getAppContext()).logEvent(event, Bundle().apply { putString(key, value) })
    }

    fun logAction(event: String) {
        // Sends the event name alone, with a null bundle.
        FirebaseAnalytics.getInstance(Twee.getAppContext()).logEvent(event, null)
    }
}

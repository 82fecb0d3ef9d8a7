/*
 * Runnable singleton that looks up the ActivityManager from the application context and hands it
 * to AnrDetector.reportAnr, returning at once when y3.a_2.b(this) is true.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import twitter.videosaver.gif.downloader.base.Twee

object AnrCheckTask : Runnable {
    override fun run() {
        if (y3.a_2.b(this)) return;
        try {
            val activityManager = Twee.getAppContext()
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager;
            AnrDetector.reportAnr(activityManager);
        } catch (e: java.lang.Exception) {
            // Do nothing if failed to get ActivityManager
        } catch (throwable: Throwable) {
            y3.a_2.a(throwable, this);
        }
    }
}

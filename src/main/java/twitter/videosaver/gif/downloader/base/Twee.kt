/*
 * Application subclass that stores itself as the process-wide context, then prepares storage and
 * analytics and starts background work in onCreate.
 */
package twitter.videosaver.gif.downloader.base

import android.app.Application
import android.content.Context
import android.content.Intent
import app.anr.AnrDetector
import com.google.firebase.FirebaseApp
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import twitter.videosaver.gif.downloader.parse.MyService

/**
 * The application: keeps the one application context, prepares the stores and services that the
 * screens use, and starts the background parts.
 */
class Twee : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first, so getAppContext works for everything started below, such as Analytics calls.
        context = this
        MMKV.initialize(this)
        FirebaseApp.initializeApp(this)
        startService(Intent(this, MyService::class.java))
        // Runs AnrDetector.checkTask every 500 ms, starting 500 ms after launch.
        AnrDetector.executor.scheduleAtFixedRate(AnrDetector.checkTask, 500L, 500L, TimeUnit.MILLISECONDS)
    }

    companion object {
        /**
         * Reading it before onCreate throws, as with any lateinit.
         */
        private lateinit var context: Context

        @JvmStatic
        fun getAppContext(): Context = context
    }
}

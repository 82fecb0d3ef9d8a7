/*
 * A runnable for the splash screen that, when run, animates the progress over 9,000 ms with an
 * empty completion.
 */
package startup

import twitter.videosaver.gif.downloader.ui.LaunchActivity

/**
 * Starts the splash's slow, decelerating fill of the progress bar while it waits; the final fill
 * replaces it.
 */
class StartRunnable(private val activity: LaunchActivity) : Runnable {
    override fun run() {
        activity.animateProgress(duration = 9_000L, relocated = false) {}
    }
}

/*
 * Runs as an unbound Android service that watches the clipboard. onCreate registers the service as
 * a primary-clip listener, each clipboard change logs the first item's text when there is any, and
 * onDestroy removes the listener.
 */
package twitter.videosaver.gif.downloader.parse

import android.app.Service
import android.content.ClipboardManager
import android.content.Intent
import android.os.IBinder
import android.util.Log

class MyService : Service(), ClipboardManager.OnPrimaryClipChangedListener {
    private var clipboardManager: ClipboardManager? = null
    override fun onPrimaryClipChanged() {
        // Skips changes with no clip or zero items, so getItemAt(0) is reached only when an item
        // exists.
        if (clipboardManager != null && clipboardManager!!.hasPrimaryClip()
            && (clipboardManager!!.primaryClip?.itemCount ?: 0) > 0
        ) {
            val addText = clipboardManager!!.primaryClip?.getItemAt(0)
                ?.text
            if (addText != null && addText.isNotEmpty()) {
                Log.i("MyService", "clip msg -> " + addText)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The listener is registered only while the manager is still unset, so each instance adds
        // it once.
        if (clipboardManager == null) {
            clipboardManager =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager!!.addPrimaryClipChangedListener(this)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Returns null, so the service can be started but not bound.
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        clipboardManager?.removePrimaryClipChangedListener(this)
    }

}

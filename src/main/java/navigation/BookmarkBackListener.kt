/*
 * Click listener that closes the activity it was given, whatever view was tapped.
 */
package navigation

import android.app.Activity
import android.view.View

/**
 * The back button of a screen: closes it.
 */
class BookmarkBackListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}

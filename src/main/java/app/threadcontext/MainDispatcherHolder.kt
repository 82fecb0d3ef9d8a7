/*
 * Gives Java callers Dispatchers.Main as a plain static field through JvmField.
 */
package app.threadcontext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The main-thread dispatcher that the ad requests run on.
 */
object MainDispatcherHolder {
    @JvmField
    val dispatcher: MainCoroutineDispatcher = Dispatchers.Main
}

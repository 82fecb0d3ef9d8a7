/*
 * Handles exceptions for the launch coroutine: registered under the key it is given, it prints
 * each uncaught exception and records it in Firebase Crashlytics as a non-fatal error.
 */
package twitter.videosaver.gif.downloader.ui

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LaunchExceptionHandler(key: CoroutineExceptionHandler.Key) :
  AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

  /**
   * Prints the stack trace and reports the error.
   */
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    exception.printStackTrace()
    FirebaseCrashlytics.getInstance().recordException(exception)
  }
}

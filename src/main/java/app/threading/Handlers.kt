package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.Constructor

/**
 * Volatile so a value written on one thread is seen by readers on other threads.
 */
@Volatile
private var choreographer: Choreographer? = null

/**
 * Any failure while building the handler leaves this null instead of throwing.
 */
private val mainHandler: MainDispatcher? = runCatching {
    MainThreadHandler(
        createHandler(Looper.getMainLooper(), true),
        null,
        false
    )
}
    .getOrNull()

/**
 * Creates a handler for [looper]. When [async] is set, an asynchronous handler is obtained
 * through reflection, falling back to a plain handler if the constructor is missing.
 */
@VisibleForTesting
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) return Handler(looper)
    // From API 28, createAsync is called through reflection.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Handler::class.java
            .getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }
    // Before API 28, the hidden three-argument constructor is tried, falling back to a plain
    // handler.
    val constructor: Constructor<Handler> =
        try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
    return constructor.newInstance(looper, null, true)
}

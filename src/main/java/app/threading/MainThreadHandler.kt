/*
 * A main-thread dispatcher backed by an Android Handler. Every dispatch posts the block; the only
 * choice is whether to dispatch at all.
 */
package app.threading

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

/**
 * Posts each block to [handler]. With [invokeImmediately], a block already on the handler's
 * thread runs at once instead.
 */
class MainThreadHandler(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : MainDispatcher() {

    override val immediate: MainThreadHandler =
        if (invokeImmediately) this else MainThreadHandler(handler, name, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // post returns false when the looper is quitting; the block would be lost, so this throws.
        if (!handler.post(block)) {
            throw IllegalStateException("$this was closed; block not dispatched")
        }
    }

    override fun toString(): String =
        (name ?: handler.toString()).let { if (invokeImmediately) "$it.immediate" else it }
}

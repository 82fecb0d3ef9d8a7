/*
 * Switches a coroutine context's thread-local elements onto the current thread and back.
 * updateThreadContext takes a count or a single element, as produced by countThreadElements, and
 * returns the state that restoreThreadContext later needs to undo the change.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {

    val state = oldState;

    if (state === noThreadElements) {
        return
    }

    when (state) {
        is ThreadState -> {
            // it was a thread-local element, restore all of them

            for (i in state.elements.indices.reversed()) {
                state.elements[i]!!.restoreThreadContext(context, state.values[i])
            }
        }

        else -> {
            // restore a single thread-local element
            @Suppress("UNCHECKED_CAST")
            val element = context.fold(null, FindElementFold) as ThreadContextElement<Any?>
            element.restoreThreadContext(context, state)
        }
    }
}

fun countThreadElements(context: CoroutineContext): Any {
    return context.fold(0, CountElementsFold)
}

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // Callers can pass a precomputed count or element; null makes it count the context's elements
    // afresh.
    val state: Any =
        if (oldState == null) {
            countThreadElements(context)
        } else {
            oldState
        };

    return when (state) {
        // With no elements, the marker is returned so that the later restore does nothing.
        0 -> noThreadElements
        is Int -> context.fold(ThreadState(context, state), UpdateElementsFold)
        else -> (state as ThreadContextElement<*>).updateThreadContext(context)
    }
}

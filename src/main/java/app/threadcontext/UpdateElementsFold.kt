/*
 * Fold step that calls updateThreadContext on each ThreadContextElement in turn. It records the
 * element and its returned old value at the same slot in the ThreadState arrays.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object UpdateElementsFold : Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            val threadContextElement = element as ThreadContextElement<Any?>
            val oldValue = threadContextElement.updateThreadContext(state.context)
            // Post-increment takes the current slot and advances the index, so the arrays fill in
            // fold order and restoreThreadContext can walk them backwards.
            val idx = state.index++
            state.elements[idx] = threadContextElement
            state.values[idx] = oldValue

        }

        return state
    }
}

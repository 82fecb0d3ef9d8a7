/*
 * Fold step that keeps the first ThreadContextElement it meets and ignores all later elements,
 * giving null when the context holds none.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object FindElementFold : Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {
    override fun invoke(state: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? =
        state ?: (element as? ThreadContextElement<*>)
}

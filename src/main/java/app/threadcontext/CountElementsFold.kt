/*
 * Fold step that counts ThreadContextElements. Starting from 0, it returns 0 when there are none,
 * the element itself when there is exactly one, and an Int count when there are two or more.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object CountElementsFold : Function2<Any, CoroutineContext.Element, Any> {
    override fun invoke(countOrElement: Any, element: CoroutineContext.Element): Any = when (element) {
        is ThreadContextElement<*> -> {
            val result: Int = when (countOrElement) {
                is Int -> countOrElement
                else -> 1
            };

            // Trace: the first element sees 0 and is returned itself. The second sees that
            // element, which is not an Int, so result is 1 and 2 comes back. The third sees 2 and
            // returns 3.
            if (result == 0) {
                element
            } else {
                result + 1
            }
        }

        else -> {
            countOrElement
        }
    }
}

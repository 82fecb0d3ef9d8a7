/*
 * A plain record with two parallel arrays of length n, all null at first, and one cursor; slot i
 * of values pairs with slot i of elements.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The thread-context elements of a context and the old values they replaced, filled in fold order
 * from index 0 up to n.
 */
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField
    val values = arrayOfNulls<Any>(n)

    @JvmField
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)

    @JvmField
    var index = 0
}

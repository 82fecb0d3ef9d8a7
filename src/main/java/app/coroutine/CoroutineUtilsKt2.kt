/*
 * Runs a suspending block with the given receiver and continuation, wraps any thrown error in r_2,
 * and passes a result that is not a suspension to makeCompleting.
 */
package app.coroutine

import app.threadcontext.CompletionHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import tc.o1_2
import tc.r_2

fun <T, R> callSafely(
    this_: CompletionHolder<T>,
    receiver: R,
    block: (R, this_: Continuation<T>) -> Any?
): Any? {
    val result = runCatching {
        block(receiver, this_)
    }.getOrElse { r_2(it) };

    // A suspended block returns the marker untouched and skips completion.
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

    val state = this_.makeCompleting(result)

    // The state from makeCompleting decides the outcome. The o1_2.b marker means suspend, an r_2
    // state rethrows its stored throwable, and any other state is unwrapped through o1_2.a.
    return when (state) {
        o1_2.b -> COROUTINE_SUSPENDED

        is r_2 -> throw state.a

        else -> o1_2.a(state)
    }
}

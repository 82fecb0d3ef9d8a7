/*
 * One interface that extends Continuation with a single call; implementers decide what it returns.
 */
package app.threadcontext

import kotlin.coroutines.Continuation

/**
 * A continuation whose job takes a proposed result and answers its completion state: the state
 * itself, a waiting-for-children marker, or a failure.
 */
interface CompletionHolder<T> : Continuation<T> {
    fun makeCompleting(proposedUpdate: Any?): Any?
}

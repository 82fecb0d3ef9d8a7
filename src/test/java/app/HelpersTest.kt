/*
 * Exercises the coroutine helpers: thread-context save and restore, the cancellable starters,
 * callSafely and the main-thread handler dispatcher. The tests run against small fakes: a context
 * element that logs its calls into events, a completion that stores its result, a dispatcher that
 * counts calls or throws, and a CompletionHolder that records what callSafely proposes to it.
 */
package app

import android.os.Handler
import android.os.Looper
import app.coroutine.CoroutineUtilsKt
import app.coroutine.callSafely
import app.threadcontext.CompletionHolder
import app.threadcontext.countThreadElements
import app.threadcontext.noThreadElements
import app.threadcontext.restoreThreadContext
import app.threadcontext.updateThreadContext
import app.threading.MainThreadHandler
import app.threading.createHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ThreadContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tc.o1_2
import tc.r_2

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val events = mutableListOf<String>()

    private inner class Named(val name: String) : ThreadContextElement<String> {
        // The key is a new object for each instance, so several Named elements can sit side by
        // side in one context instead of replacing each other.
        override val key = object : CoroutineContext.Key<Named> {}
        // The returned "old name" string is the state that restoreThreadContext later hands back,
        // and it shows up in the "restore … to …" event.
        override fun updateThreadContext(context: CoroutineContext): String { events += "update $name"; return "old $name" }
        override fun restoreThreadContext(context: CoroutineContext, oldState: String) { events += "restore $name to $oldState" }
    }

    @Test
    fun threadContextElementsAreUpdatedAndRestoredInReverse() {
        assertEquals(0, countThreadElements(EmptyCoroutineContext))
        // A context with no thread elements returns the noThreadElements marker, and restoring
        // with that marker touches nothing, so events stays empty.
        assertSame(noThreadElements, updateThreadContext(EmptyCoroutineContext, null))
        restoreThreadContext(EmptyCoroutineContext, noThreadElements)
        assertEquals(emptyList<String>(), events)

        val one = Named("a")
        // With exactly one element, countThreadElements returns the element itself rather than the
        // number 1.
        assertSame(one, countThreadElements(one))
        val single = updateThreadContext(one, null)
        restoreThreadContext(one, single)
        assertEquals(listOf("update a", "restore a to old a"), events)

        events.clear()
        val several = Named("a") + Named("b") + Named("c")
        assertEquals(3, countThreadElements(several))
        restoreThreadContext(several, updateThreadContext(several, null))
        // With three elements, updates run a, b, c and restores run c, b, a. Each element gets
        // back the state that its own update returned.
        assertEquals(listOf("update a", "update b", "update c", "restore c to old c", "restore b to old b", "restore a to old a"), events)
    }

    private class Completion(override val context: CoroutineContext) : Continuation<Any?> {
        var result: Result<Any?>? = null
        override fun resumeWith(result: Result<Any?>) { this.result = result }
    }

    private class CountingDispatcher(val fail: Boolean) : CoroutineDispatcher() {
        var dispatched = 0
        /**
         * Each dispatch is counted first, so a failing dispatcher still shows that it was asked to
         * run the block.
         */
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            dispatched++
            if (fail) throw IllegalStateException("dispatcher closed")
            block.run()
        }
    }

    @Test
    fun startersRunThroughTheDispatcherAndHandFailuresToTheCompletion() {
        val dispatcher = CountingDispatcher(fail = false)
        val completion = Completion(dispatcher)
        val block: suspend String.() -> Any? = { "$this started" }
        // The receiver lambda is passed in its Function2 form, with "job" as the receiver. The
        // block runs inside the single dispatch and completes with "job started".
        CoroutineUtilsKt.startCancellableWithReceiver(block as Function2<*, *, *>, "job", completion, null, 0)
        assertEquals(1, dispatcher.dispatched)
        assertEquals("job started", completion.result!!.getOrThrow())

        val ran = mutableListOf<String>()
        val started = Completion(dispatcher)
        // createCoroutineUnintercepted only builds the coroutine, and startCancellable then runs
        // it through the completion's dispatcher, which runs blocks inline.
        CoroutineUtilsKt.startCancellable(suspend { ran += "ran" }.createCoroutineUnintercepted(started), started)
        assertEquals(listOf("ran"), ran)

        val failing = Completion(CountingDispatcher(fail = true))
        CoroutineUtilsKt.startCancellableWithReceiver(block as Function2<*, *, *>, "job", failing, null, 0)
        // The exception thrown by the dispatcher reaches the completion as a failed Result instead
        // of escaping to the caller.
        assertEquals("dispatcher closed", failing.result!!.exceptionOrNull()!!.message)
    }

    private class Holder(val answer: (Any?) -> Any?) : CompletionHolder<String> {
        val proposed = mutableListOf<Any?>()
        override val context: CoroutineContext = EmptyCoroutineContext
        override fun resumeWith(result: Result<String>) {}
        /**
         * Every proposed update is recorded, and the holder's answer becomes what callSafely
         * returns.
         */
        override fun makeCompleting(proposedUpdate: Any?): Any? { proposed += proposedUpdate; return answer(proposedUpdate) }
    }

    @Test
    fun callSafelyTurnsTheCompletionStateIntoAResult() {
        // When the holder echoes the proposal back, callSafely returns the block's own value.
        assertEquals("done", callSafely(Holder { it }, "x") { _, _ -> "done" })

        val suspended = Holder { it }
        assertSame(COROUTINE_SUSPENDED, callSafely(suspended, "x") { _, _ -> COROUTINE_SUSPENDED })
        // When the block suspends, callSafely returns COROUTINE_SUSPENDED without proposing
        // anything to makeCompleting.
        assertTrue(suspended.proposed.isEmpty())

        // When makeCompleting answers with o1_2.b, callSafely reports COROUTINE_SUSPENDED even
        // though the block returned normally.
        assertSame(COROUTINE_SUSPENDED, callSafely(Holder { o1_2.b }, "x") { _, _ -> "done" })

        val failed = Holder { it }
        val error = runCatching { callSafely(failed, "x") { _, _ -> throw IllegalArgumentException("bad") } }.exceptionOrNull()
        assertEquals("bad", error!!.message)
        // A throwing block is proposed to makeCompleting exactly once as an r_2 value, and because
        // the holder echoes it, the exception is rethrown to the caller.
        assertTrue(failed.proposed.single() is r_2)
    }

    @Test
    fun handlersAreAsynchronousOnRequestAndTheMainDispatcherPostsToThem() {
        val looper = Looper.getMainLooper()
        // The asynchronous flag is private in Handler, so reflection is the only way to read what
        // createHandler set.
        val asynchronous = Handler::class.java.getDeclaredField("mAsynchronous").apply { isAccessible = true }
        assertTrue(asynchronous.getBoolean(createHandler(looper, true)))
        assertFalse(asynchronous.getBoolean(createHandler(looper, false)))

        val dispatcher = MainThreadHandler(Handler(looper), "main", false)
        assertTrue(dispatcher.isDispatchNeeded(EmptyCoroutineContext))
        // The plain dispatcher always asks to dispatch, while its immediate variant does not. Both
        // are queried from the test thread, which is the main looper's thread under Robolectric.
        assertFalse(dispatcher.immediate.isDispatchNeeded(EmptyCoroutineContext))
        val ran = mutableListOf<String>()
        dispatcher.dispatch(EmptyCoroutineContext, Runnable { ran += "posted" })
        // dispatch only posts to the handler, so nothing has run before the looper is idled.
        assertEquals(emptyList<String>(), ran)
        shadowOf(looper).idle()
        assertEquals(listOf("posted"), ran)
    }
}

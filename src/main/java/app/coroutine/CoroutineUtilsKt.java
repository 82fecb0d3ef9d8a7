package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import dispatch.DispatchedResume;

import intrinsics.CoroutineIntrinsics;

import stdlib.Failures;
import kotlin.Unit;

public final class CoroutineUtilsKt {

    /**
     * Resumes the continuation through its dispatcher; a failure is passed to the completion.
     */
    public static final void startCancellable(@NotNull Continuation<? super Unit> continuation, @NotNull Continuation<?> completion) {
        try {
            // Any throwable from intercepting or dispatching goes to the completion as a failure
            // result instead of reaching the caller.
            DispatchedResume.resumeCancellable(CoroutineIntrinsics.intercept(continuation), Unit.INSTANCE, null);
        } catch (Throwable error) {
            completion.resumeWith(Failures.create(error));
        }
    }

    /**
     * Creates a coroutine from the block and receiver and starts it through its dispatcher;
     * a failure is passed to the completion.
     */
    public static void startCancellableWithReceiver(Function2 block, Object receiver, Continuation completion, Function1 handler, int flags) {
        try {
            // Creating the coroutine happens inside the try, so a failure while building it also
            // reaches the completion rather than the caller.
            DispatchedResume.resumeCancellable(CoroutineIntrinsics.intercept(CoroutineIntrinsics.create(block, receiver, completion)), Unit.INSTANCE, null);
        } catch (Throwable error) {
            completion.resumeWith(Failures.create(error));
        }
    }

}

package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.ResultKt;
import kotlin.Unit;

public final class CoroutineUtilsKt {

    /**
     * Resumes the continuation through its dispatcher; a failure is passed to the completion.
     */
    public static final void startCancellable(@NotNull Continuation<? super Unit> continuation, @NotNull Continuation<?> completion) {
        try {
            // Any throwable from intercepting or dispatching goes to the completion as a failure
            // result instead of reaching the caller.
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(continuation), Unit.INSTANCE, null);
        } catch (Throwable error) {
            completion.resumeWith(ResultKt.createFailure(error));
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
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)), Unit.INSTANCE, null);
        } catch (Throwable error) {
            completion.resumeWith(ResultKt.createFailure(error));
        }
    }

}

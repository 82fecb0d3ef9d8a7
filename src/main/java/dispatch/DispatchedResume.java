package dispatch;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/**
 * kotlinx's cancellable resume through the continuation's dispatcher, under the name the coroutine
 * helpers use.
 */
public final class DispatchedResume {
    private DispatchedResume() {
    }

    public static <T> void resumeCancellable(Continuation<? super T> continuation, Object result, Function1<? super Throwable, Unit> onCancellation) {
        DispatchedContinuationKt.resumeCancellableWith(continuation, result, onCancellation);
    }
}

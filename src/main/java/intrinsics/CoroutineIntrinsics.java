package intrinsics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Kotlin's coroutine intrinsics (intercepted, createCoroutineUnintercepted) under the names the
 * coroutine helpers use.
 */
public final class CoroutineIntrinsics {
    private CoroutineIntrinsics() {
    }

    public static <T> Continuation<T> intercept(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    public static <R, T> Continuation<kotlin.Unit> create(Function2<? super R, ? super Continuation<? super T>, ?> block, R receiver, Continuation<? super T> completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }
}

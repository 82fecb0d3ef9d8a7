package stdlib;

import kotlin.ResultKt;

/**
 * Kotlin's failed Result value (createFailure) under the name the coroutine helpers use.
 */
public final class Failures {
    private Failures() {
    }

    public static Object create(Throwable error) {
        return ResultKt.createFailure(error);
    }
}

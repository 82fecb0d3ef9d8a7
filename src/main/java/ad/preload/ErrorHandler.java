package ad.preload;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

import coroutines.ContextElementBase;
import coroutines.ExecutionContext;

/**
 * Coroutine exception handler used by AdPreloader.requestAd; it only prints the stack trace of the
 * exception.
 */
public final class ErrorHandler extends ContextElementBase implements CoroutineExceptionHandler {
    public ErrorHandler(CoroutineExceptionHandler.a_2 key) {
        super(key);
    }

    @Override
    public void handleException(@NotNull ExecutionContext context, @NotNull Throwable th) {
        th.printStackTrace();
    }
}

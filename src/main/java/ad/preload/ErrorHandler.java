/*
 * Coroutine exception handler installed on each load that AdPreloader.requestAd launches. It only
 * prints the stack trace, so finishRequest is not reached from here.
 */
package ad.preload;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ErrorHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public void handleException(@NotNull CoroutineContext context, @NotNull Throwable th) {
        th.printStackTrace();
    }
}

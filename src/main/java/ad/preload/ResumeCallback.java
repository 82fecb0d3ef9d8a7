/*
 * Bridges AdPreloader's callback style to coroutines. awaitAd registers an instance, so
 * finishRequest's result resumes the suspended caller with that boolean.
 */
package ad.preload;

import kotlinx.coroutines.CancellableContinuation;

public final class ResumeCallback implements ResultCallback {
    public final CancellableContinuation<Boolean> continuation;

    public ResumeCallback(CancellableContinuation<? super Boolean> continuation) {
        this.continuation = (CancellableContinuation<Boolean>) continuation;
    }

    @Override
    public final void onResult(boolean success) {
        // finishRequest removes this callback after calling it, so each continuation is resumed at
        // most once from here.
        this.continuation.resumeWith(success);
    }
}

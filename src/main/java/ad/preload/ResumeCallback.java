package ad.preload;

import coroutinecore.CancellableHandle;

/**
 * Connects a ResultCallback to a suspended awaitAd caller by resuming its continuation with the
 * success flag.
 */
public final class ResumeCallback implements ResultCallback {
    public final CancellableHandle<Boolean> continuation;

    public ResumeCallback(CancellableHandle<? super Boolean> continuation) {
        this.continuation = (CancellableHandle<Boolean>) continuation;
    }

    @Override
    public final void onResult(boolean success) {
        this.continuation.resume(success);
    }
}

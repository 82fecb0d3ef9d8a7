package concurrency;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher for blocking work (kotlinx's Dispatchers.IO).
 */
public final class CoroutineContexts {
    public static final CoroutineDispatcher background = Dispatchers.getIO();

    private CoroutineContexts() {
    }
}

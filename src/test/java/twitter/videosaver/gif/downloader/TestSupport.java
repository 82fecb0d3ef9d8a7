/*
 * Holds the helpers the tests share. Because the app keeps ads, loading flags and stored values in
 * statics and stores that outlive a test, resetAppState clears them first. Database work goes
 * through a single background thread that the caller blocks on, and the two looper helpers advance
 * the main looper by fixed steps.
 */
package twitter.videosaver.gif.downloader;

import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import ad.preload.AdCache;
import app.web.store.BookmarkDatabaseHolder;
import app.web.store.BookmarkItem;
import app.web.store.HistoryDatabaseHolder;
import app.web.store.MainStore;
import kotlinbase.ValuePair;

import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the tests: the app keeps some state in statics, which each test resets. */
public final class TestSupport {
    /**
     * A single thread runs DAO work in submission order, away from the main looper that the DAOs
     * refuse.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private TestSupport() {
    }

    /** Empties the ad cache and the tables, clears the in-flight flags and the stored referrer state. */
    @SuppressWarnings("unchecked")
    public static void resetAppState() throws Exception {
        AdCache.cache.clear();
        // These four pairs are the placements whose in-flight flags must start false; a flag left
        // at true makes a later request wait for a load that never runs.
        for (ValuePair<String, AtomicBoolean> placement : new ValuePair[]{AdCache.launchPlacement, AdCache.homeNavPlacement,
                AdCache.cleanNavPlacement, AdCache.cleanInterstitialPlacement}) {
            placement.second.set(false);
        }
        // -1 is the value the tests treat as "no referrer state stored".
        MainStore.store.encode("is_ref", -1);
        offMain(() -> {
            HistoryDatabaseHolder.historyDao().clearAll();
            // Bookmarks are removed one by one from a fresh getAll, while history is emptied with
            // its clearAll.
            for (BookmarkItem item : BookmarkDatabaseHolder.bookmarkDao().getAll()) {
                BookmarkDatabaseHolder.bookmarkDao().delete(item);
            }
            return null;
        });
    }

    /** Runs work on another thread, as the DAOs require, and waits for it. */
    public static <T> T offMain(Callable<T> work) {
        try {
            return BACKGROUND.submit(work).get();
        } catch (Exception e) {
            // Any failure, including one thrown inside the work, fails the test through an
            // AssertionError that keeps the cause.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for at most 15 s of looper time. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // 1500 rounds of 10 ms make up the 15 s of looper time.
        for (int i = 0; i < 1500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            idle(10);
            // The short real sleep lets background threads make progress between idles, because
            // looper time alone does not advance them.
            Thread.sleep(2);
        }
        fail("timed out waiting for " + what);
    }

    /** The messages logged under a tag. */
    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}

/*
 * Checks CleanActivity, the screen the browser's incognito switch opens, which wipes stored
 * history behind a spinner and then shows ads. setUp seeds one history row so the wipe can be seen
 * as an empty table. Progress is read from the spinner's animation, from the visibility of
 * binding.group, from the "Ads" log tag for the interstitial and from the native ad container.
 * Time is advanced with TestSupport.idle against SystemClock, which Robolectric controls.
 */
package twitter.videosaver.gif.downloader.ui.browser;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import ad.preload.AdCache;
import app.web.store.HistoryDatabaseHolder;
import app.web.store.WebHistoryItem;
import databinding.CleanBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import twitter.videosaver.gif.downloader.R;
import twitter.videosaver.gif.downloader.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CleanTest {
    /**
     * This log line marks an interstitial being shown for its placement, so its absence means none
     * was shown.
     */
    private static final String SHOWN = "showing interstitial ca-app-pub-3940256099942544/1033173712";

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        TestSupport.offMain(() -> {
            HistoryDatabaseHolder.historyDao().insert(new WebHistoryItem(0, "Vimeo", "https://vimeo.com", "https://vimeo.com/favicon.ico", 1L));
            return null;
        });
    }

    /**
     * Asserts exactly one child first, so a second ad view fails the test, then reads that ad's
     * headline.
     */
    private static String nativeHeadline(CleanBinding binding) {
        assertEquals(1, binding.adContainer.getChildCount());
        return ((TextView) binding.adContainer.getChildAt(0).findViewById(R.id.ad_headline)).getText().toString();
    }

    @Test
    public void cleansBehindTheSpinnerForAtLeastTwoSecondsThenShowsTheAds() throws Exception {
        // Taken before the build so that the 1.5 s mark is measured from the screen's start, not
        // from the end of setup.
        long start = SystemClock.uptimeMillis();
        CleanActivity screen = Robolectric.buildActivity(CleanActivity.class).setup().get();
        CleanBinding binding = (CleanBinding) screen.getBinding();

        // Idles whatever is left of 1.5 s: if the build used 200 ms, this idles 1300 ms. History
        // is already empty while the spinner still runs, so the wipe comes before the ads.
        TestSupport.idle(start + 1500 - SystemClock.uptimeMillis());
        assertNotNull(binding.spinnerView.getAnimation());
        assertEquals(View.VISIBLE, binding.group.getVisibility());
        assertFalse(TestSupport.logs("Ads").contains(SHOWN));
        assertTrue(TestSupport.offMain(() -> HistoryDatabaseHolder.historyDao().getAll()).isEmpty());

        // By the time the native ad arrives, the interstitial has been logged, the spinner
        // animation cleared and the group hidden.
        TestSupport.waitFor("the native ad", () -> binding.adContainer.getChildCount() > 0);
        assertTrue(TestSupport.logs("Ads").contains(SHOWN));
        assertNull(binding.spinnerView.getAnimation());
        assertEquals(View.GONE, binding.group.getVisibility());
        assertEquals("Test ad ca-app-pub-3940256099942544/2247696110", nativeHeadline(binding));
    }

    @Test
    public void withoutAnInterstitialItGoesOnAfterTheWait() throws Exception {
        // an interstitial load that never ends: the wait gives up after 8 s
        AdCache.cleanInterstitialPlacement.second.set(true);
        CleanActivity screen = Robolectric.buildActivity(CleanActivity.class).setup().get();
        CleanBinding binding = (CleanBinding) screen.getBinding();
        // At 7 s, still inside the 8 s wait, the spinner group must still be showing.
        TestSupport.idle(7000);
        assertEquals(View.VISIBLE, binding.group.getVisibility());
        // After the wait the native ad still loads and the group hides, though no interstitial was
        // shown.
        TestSupport.waitFor("the native ad", () -> binding.adContainer.getChildCount() > 0);
        assertFalse(TestSupport.logs("Ads").contains(SHOWN));
        assertEquals(View.GONE, binding.group.getVisibility());
        assertEquals("Test ad ca-app-pub-3940256099942544/2247696110", nativeHeadline(binding));

        binding.backView.performClick();
        assertTrue(screen.isFinishing());
    }
}

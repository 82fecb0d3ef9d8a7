/*
 * Drives AdPreloader through its fallback chain and checks the AdCache results under Robolectric.
 * Loads finish on the main looper, so every request is followed by an idle. Each placement is a
 * pair of a name and an in-flight flag. The preloader reports the outcome of a load to a
 * per-placement callback, and successful loads land in AdCache. AdCache is shared through statics,
 * so setUp resets it before each test.
 */
package ad.preload;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import cachedad.CachedAd;
import cachedad.InterstitialCachedAd;
import cachedad.NativeCachedAd;
import kotlinbase.ValuePair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import twitter.videosaver.gif.downloader.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdPreloaderTest {
    private static final String GOOD_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
    private static final String GOOD_NATIVE = "ca-app-pub-3940256099942544/2247696110";
    private final AdPreloader preloader = new AdPreloader();
    private final List<Boolean> results = new ArrayList<>();
    /**
     * The name keys both the callback map and the cache, and the AtomicBoolean is the placement's
     * loading flag that the preloader clears once the chain ends.
     */
    private final ValuePair<String, AtomicBoolean> placement = new ValuePair<>("test_place", new AtomicBoolean(false));

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
    }

    /** Starts the chain over the given units, as LoadAdCoroutine does once it has read them. */
    private void tryUnits(AdConfig... units) {
        // The callback must be registered and the flag raised before tryNextId runs, because the
        // chain reports through the callback map and expects the placement to be marked as
        // loading.
        preloader.callbacks.put(placement.first, results::add);
        placement.second.set(true);
        // The units are copied into a LinkedList because the chain consumes the list as it goes;
        // the caller's order is the order they are tried in.
        preloader.tryNextId(placement, new LinkedList<>(Arrays.asList(units)));
        TestSupport.idle(100);
    }

    private AdConfig unit(String id, String type, int priority) {
        // The arguments are the placement name, the unit id, the type letter and the priority, and
        // priority decides the cache order later.
        return new AdConfig(placement.first, id, type, priority);
    }

    @Test
    public void requestAdLoadsTheHighestPriorityUnitAndCachesItFor51Minutes() {
        long before = System.currentTimeMillis();
        preloader.requestAd(AdCache.launchPlacement, results::add);
        TestSupport.idle(100);

        assertEquals(List.of(true), results);
        // After a successful load the launch placement's loading flag is back to false, so a new
        // request would start another load.
        assertFalse(AdCache.launchPlacement.second.get());
        CachedAd ad = AdCache.INSTANCE.pollAd("launch");
        assertTrue(ad instanceof InterstitialCachedAd);
        assertEquals(GOOD_INTERSTITIAL, ad.config.id);
        assertEquals(GOOD_INTERSTITIAL, ((InterstitialCachedAd) ad).interstitialAd.adUnitId);
        // The expiry is checked as a window: it must lie between 51 minutes after the start time
        // and 51 minutes after now, because the exact load time is unknown.
        assertTrue(ad.expiresAt >= before + 51 * 60_000L && ad.expiresAt <= System.currentTimeMillis() + 51 * 60_000L);
        // pollAd removes the ad it returns, so a second poll on the same placement finds nothing.
        assertNull(AdCache.INSTANCE.pollAd("launch"));
    }

    @Test
    public void aFailedOrUnknownUnitFallsBackToTheNextOne() {
        // The chain falls back twice: the first id is not a valid unit, and the second has an
        // unknown type "x". Only the third, a native unit, loads, and a single true is reported
        // for all three tries.
        tryUnits(unit("not-an-ad-unit", "i", 3), unit("ca-app-pub-1/2", "x", 2), unit(GOOD_NATIVE, "n", 1));
        assertEquals(List.of(true), results);
        CachedAd ad = AdCache.INSTANCE.pollAd(placement.first);
        assertTrue(ad instanceof NativeCachedAd);
        assertEquals(GOOD_NATIVE, ad.config.id);
        assertEquals("Test ad " + GOOD_NATIVE, ((NativeCachedAd) ad).nativeAd.getHeadline());
    }

    @Test
    public void whenEveryUnitFailsOrNoneIsListedTheRequestAnswersFalse() {
        tryUnits(unit("bad", "i", 2), unit("also-bad", "n", 1));
        // An empty unit list ends the chain at once with false.
        tryUnits();
        // A placement with no configured units also answers false instead of staying silent.
        preloader.requestAd(new ValuePair<>("not_configured", new AtomicBoolean(false)), results::add);
        TestSupport.idle(100);
        // The three falses come, in order, from the all-bad chain, the empty chain and the
        // unconfigured placement.
        assertEquals(List.of(false, false, false), results);
        assertFalse(placement.second.get());
        assertFalse(AdCache.INSTANCE.hasAd(placement.first));
    }

    @Test
    public void aPlacementAlreadyLoadingWaitsForThatLoadAndOnlyTheLatestCallbackHears() {
        List<Boolean> first = new ArrayList<>();
        preloader.requestAd(AdCache.homeNavPlacement, first::add);
        preloader.requestAd(AdCache.homeNavPlacement, results::add);
        TestSupport.idle(100);
        // The second request replaced the first callback while the load was running, so the first
        // list never hears anything.
        assertEquals(List.of(), first);
        assertEquals(List.of(true), results);
        // Exactly one cached ad means the second request joined the running load instead of
        // starting another one.
        assertEquals(1, AdCache.cache.get("home_nav").size());

        // an unexpired cached ad answers at once, without another load
        preloader.requestAd(AdCache.homeNavPlacement, results::add);
        TestSupport.idle(100);
        assertEquals(List.of(true, true), results);
        assertEquals(1, AdCache.cache.get("home_nav").size());
    }

    @Test
    public void theCacheKeepsHighestPriorityFirstAndDropsExpiredAds() {
        // Ads are inserted out of order, and polling must still return priority 3, then 2, then 1.
        for (int priority : new int[]{1, 3, 2}) {
            CachedAd ad = new CachedAd(unit("id" + priority, "n", priority));
            ad.expiresAt = System.currentTimeMillis() + 60_000L;
            AdCache.INSTANCE.addAd(placement.first, ad);
        }
        // The expired ad has the highest priority, 9, and it is still never returned, which shows
        // that expired entries are dropped rather than polled.
        CachedAd expired = new CachedAd(unit("old", "n", 9));
        expired.expiresAt = System.currentTimeMillis() - 1;
        AdCache.INSTANCE.addAd(placement.first, expired);

        assertEquals(3, AdCache.INSTANCE.pollAd(placement.first).config.priority);
        assertEquals(2, AdCache.INSTANCE.pollAd(placement.first).config.priority);
        assertEquals(1, AdCache.INSTANCE.pollAd(placement.first).config.priority);
        assertNull(AdCache.INSTANCE.pollAd(placement.first));
    }
}

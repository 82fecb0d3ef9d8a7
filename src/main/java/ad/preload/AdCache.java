/*
 * Keeps preloaded ads in a process-wide map from placement name to a list sorted by descending
 * config priority, and defines the placement descriptors whose flags mark a load in progress.
 * addAd appends an ad and re-sorts the list. hasAd removes entries whose expiry time has passed.
 * pollAd calls hasAd first, so it never hands out an expired ad, then removes the head, which is
 * the highest-priority one. The map and lists are a plain HashMap and LinkedList with no locking,
 * and every caller shares them.
 */
package ad.preload;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import cachedad.CachedAd;

import kotlinbase.ValuePair;

import kotlinrt.Checks;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdCache {
    @NotNull
    public static final HashMap<String, LinkedList<CachedAd>> cache;
    @NotNull
    public static final ValuePair<String, AtomicBoolean> cleanInterstitialPlacement;
    @NotNull
    public static final ValuePair<String, AtomicBoolean> cleanNavPlacement;
    @NotNull
    public static final ValuePair<String, AtomicBoolean> homeNavPlacement;
    @NotNull
    public static final AdCache INSTANCE = new AdCache();
    @NotNull
    public static final ValuePair<String, AtomicBoolean> launchPlacement;

    static {
        HashMap<String, LinkedList<CachedAd>> hashMap = new HashMap<>();
        cache = hashMap;
        // Each pair holds the placement key used both here and in the remote config, plus a flag
        // that AdPreloader sets while a load for that placement runs and clears in finishRequest.
        launchPlacement = new ValuePair<>("launch", new AtomicBoolean(false));
        homeNavPlacement = new ValuePair<>("home_nav", new AtomicBoolean(false));
        cleanNavPlacement = new ValuePair<>("clean_nav", new AtomicBoolean(false));
        cleanInterstitialPlacement = new ValuePair<>("clean_inters", new AtomicBoolean(false));
    }

    /**
     * Creates the placement's list on first use, then re-sorts after each insert so index 0 stays
     * the highest priority. For example, adding priority 3 to [2, 1] gives [3, 2, 1]. The sort is
     * stable, so equal priorities keep their insertion order.
     */
    public final void addAd(@NotNull String adPlacement, @NotNull CachedAd ad) {
        Checks.checkParameter(adPlacement, "adPlacement");
        HashMap<String, LinkedList<CachedAd>> hashMap = cache;
        LinkedList<CachedAd> linkedList = hashMap.get(adPlacement);
        if (linkedList == null) {
            linkedList = new LinkedList<>();
            hashMap.put(adPlacement, linkedList);
        }
        linkedList.add(ad);
        if (linkedList.size() > 1) {
            CollectionsKt.sortWith(linkedList, new AdPriorityComparator<>());
        }
    }

    /**
     * Has a side effect: it removes every ad whose expiresAt is before the current time, then
     * reports. It returns false for an unknown placement or an empty list.
     */
    public final boolean hasAd(@NotNull String adPlacement) {
        Checks.checkParameter(adPlacement, "adPlacement");
        HashMap<String, LinkedList<CachedAd>> hashMap = cache;
        LinkedList<CachedAd> linkedList = hashMap.get(adPlacement);
        boolean missing = false;
        if (linkedList == null || linkedList.isEmpty()) {
            missing = true;
        }
        if (missing) {
            return false;
        }
        // drop expired ads before answering
        Iterator<CachedAd> it = linkedList.iterator();
        Checks.checkExpression(it, "list.iterator()");
        while (it.hasNext()) {
            CachedAd next = it.next();
            Checks.checkExpression(next, "iterator.next()");
            CachedAd cachedAd = next;
            // The comparison is strict, so an ad whose expiry equals the current millisecond still
            // counts as available.
            if (System.currentTimeMillis() > cachedAd.expiresAt) {
                it.remove();
            }
        }
        return !linkedList.isEmpty();
    }

    /**
     * Returns the head of the placement's list after expired ads are pruned, or null when none
     * remain.
     */
    @Nullable
    public final CachedAd pollAd(@NotNull String adPlacement) {
        Checks.checkParameter(adPlacement, "adPlacement");
        if (hasAd(adPlacement)) {
            HashMap<String, LinkedList<CachedAd>> hashMap = cache;
            LinkedList<CachedAd> linkedList = hashMap.get(adPlacement);
            boolean missing = false;
            if (linkedList == null || linkedList.isEmpty()) {
                missing = true;
            }
            if (!missing) {
                // Removing index 0 takes the highest-priority ad, because addAd keeps the list
                // sorted.
                return linkedList.remove(0);
            }
        }
        return null;
    }
}

/*
 * Orders cached ads by config priority, highest first, by comparing negated priorities. For
 * example, priorities 1 and 3 compare as -1 against -3, so 3 sorts before 1.
 */
package ad.preload;

import java.util.Comparator;

import cachedad.CachedAd;

import kotlin.comparisons.ComparisonsKt;

public final class AdPriorityComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        CachedAd cachedAd = (CachedAd) first;
        AdConfig config = cachedAd.config;
        AdConfig otherConfig = ((CachedAd) second).config;
        return ComparisonsKt.compareValues(-config.priority, -otherConfig.priority);
    }
}

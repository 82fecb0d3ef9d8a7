package ad.preload;

import java.util.Comparator;

import comparison.Compare;

/**
 * Orders AdConfig entries by priority, highest first, using negated values.
 */
public final class ConfigPriorityComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Compare.compareValues(-((AdConfig) first).priority, -((AdConfig) second).priority);
    }
}

/*
 * Sorts AdConfig entries by descending priority using negated values, so tryNextId starts with the
 * highest-priority unit. For example, 1, 3, 2 becomes 3, 2, 1.
 */
package ad.preload;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ConfigPriorityComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(-((AdConfig) first).priority, -((AdConfig) second).priority);
    }
}

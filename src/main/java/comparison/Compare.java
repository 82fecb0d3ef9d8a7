package comparison;

import kotlin.comparisons.ComparisonsKt;

/**
 * Kotlin's compareValues under the name the ad code uses.
 */
public final class Compare {
    private Compare() {
    }

    public static <T extends Comparable<?>> int compareValues(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }
}

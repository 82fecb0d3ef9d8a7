/*
 * One hash step, e.g. mix("a", 0, 31) = (0 + 97) * 31 = 3007; int overflow wraps silently.
 */
package hashing;

/**
 * One step of the 31-based hash that data classes use: the running hash plus the value's hash,
 * times the multiplier.
 */
public final class HashHelper {
    private HashHelper() {
    }

    public static int mix(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}

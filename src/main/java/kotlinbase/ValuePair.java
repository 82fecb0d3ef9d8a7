/*
 * Holds two values in final fields; toString prints them in parentheses, e.g. first 1 and second
 * "a" give (1, a).
 */
package kotlinbase;

/**
 * A pair of values, read through its public fields as kotlin.Pair is read from Kotlin.
 */
public final class ValuePair<A, B> {
    public final A first;
    public final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}

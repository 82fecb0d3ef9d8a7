package kotlinbase;

import kotlin.Unit;

/**
 * The Kotlin Unit value under the name the ad code uses.
 */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}

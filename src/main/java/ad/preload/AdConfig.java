/*
 * Holds one ad unit for a placement as an immutable value: the placement name, the unit id, a
 * one-letter type that AdPreloader dispatches on, and a priority where larger values sort first.
 * Equality and hashing both cover all four fields.
 */
package ad.preload;

import hashing.HashHelper;

import kotlinrt.Checks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdConfig {

    public final String name;
    public final String id;
    public final String type;
    /**
     * Higher values are tried and served first, since both comparators order by the negated value.
     */
    public final int priority;

    public AdConfig(@NotNull String name, @NotNull String id, @NotNull String type, int priority) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.priority = priority;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdConfig)) {
            return false;
        }
        AdConfig adConfig = (AdConfig) other;
        return Checks.areEqual(this.name, adConfig.name) && Checks.areEqual(this.id, adConfig.id) && Checks.areEqual(this.type, adConfig.type) && this.priority == adConfig.priority;
    }

    @Override
    public int hashCode() {
        // Folds the fields in a fixed order (name, then id and type through HashHelper.mix with
        // multiplier 31) and adds the priority last. Configs that are equal by equals therefore
        // share a hash.
        int hashCode = this.name.hashCode() * 31;
        int combined = HashHelper.mix(this.id, hashCode, 31);
        return HashHelper.mix(this.type, combined, 31) + this.priority;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder("AdConfig(name=");
        builder.append(this.name);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", priority=");
        builder.append(this.priority);
        builder.append(')');
        return builder.toString();
    }
}

/*
 * Zero-argument factory that builds a new AdLoader. AdPreloader passes it to lazy, so the loader
 * is created once, on first use in tryNextId.
 */
package ad.preload;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class StateFactory extends Lambda implements Function0 {
    public static final StateFactory INSTANCE = new StateFactory();

    public StateFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new AdLoader();
    }
}

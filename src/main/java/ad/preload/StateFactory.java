package ad.preload;

import functions.Func0;

import kotlinrt.LambdaBase;

/**
 * Supplier for AdPreloader.stateHolder; every call builds a new AdLoader, so the lazy holder calls
 * it only once.
 */
public final class StateFactory extends LambdaBase implements Func0 {
    public static final StateFactory INSTANCE = new StateFactory();

    public StateFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new AdLoader();
    }
}

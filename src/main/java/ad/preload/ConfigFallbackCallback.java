package ad.preload;

import cachedad.CachedAd;

import functions.Func1;

import kotlinbase.UnitValue;

import kotlinrt.Checks;
import kotlinrt.LambdaBase;

/**
 * Failure hook for a native cached ad: any error passes null to the chain, so the next config is
 * tried.
 */
public final class ConfigFallbackCallback extends LambdaBase implements Func1 {
    public final Func1<CachedAd, UnitValue> $callback;
    public final AdConfig $config;

    public ConfigFallbackCallback(AdConfig adConfig, Func1<? super CachedAd, UnitValue> callback) {
        super(1);
        this.$config = adConfig;
        this.$callback = (Func1<CachedAd, UnitValue>) callback;
    }

    @Override
    public Object invoke(Object error) {
        com.google.android.gms.ads.a_2 it = (com.google.android.gms.ads.a_2) error;
        // The error must not be null.
        Checks.checkParameter(it, "it");
        String name = this.$config.name;
        this.$callback.invoke(null);
        return UnitValue.INSTANCE;
    }
}

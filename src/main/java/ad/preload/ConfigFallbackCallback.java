/*
 * Serves as the failure hook for a native ad load. Given the SDK's AdError, it reports null to the
 * chain callback, which makes FallbackCallback try the next config. The error itself is not passed
 * on.
 */
package ad.preload;

import cachedad.CachedAd;

import com.google.android.gms.ads.AdError;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlinrt.Checks;
import kotlin.jvm.internal.Lambda;

public final class ConfigFallbackCallback extends Lambda implements Function1 {
    public final Function1<CachedAd, Unit> $callback;
    public final AdConfig $config;

    public ConfigFallbackCallback(AdConfig adConfig, Function1<? super CachedAd, Unit> callback) {
        super(1);
        this.$config = adConfig;
        this.$callback = (Function1<CachedAd, Unit>) callback;
    }

    @Override
    public Object invoke(Object error) {
        AdError it = (AdError) error;
        Checks.checkParameter(it, "it");
        String name = this.$config.name;
        this.$callback.invoke(null);
        return Unit.INSTANCE;
    }
}

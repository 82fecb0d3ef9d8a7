/*
 * Continues the native-ad chain started in AdPreloader.tryNextId. A non-null ad is added to
 * AdCache under the placement name and the request finishes with true; null makes tryNextId pop
 * the next config from the same shared list.
 */
package ad.preload;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import cachedad.CachedAd;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlinbase.ValuePair;

import kotlin.jvm.internal.Lambda;

public final class FallbackCallback extends Lambda implements Function1 {
    public final ValuePair<String, AtomicBoolean> $adPlacementInfo;
    /**
     * Shared with tryNextId, which removes items from it, so it holds only configs not yet tried.
     */
    public final LinkedList<AdConfig> $idList;
    public final AdPreloader this$0;

    public FallbackCallback(ValuePair<String, ? extends AtomicBoolean> adPlacementInfo, AdPreloader adPreloader, LinkedList<AdConfig> linkedList) {
        super(1);
        this.$adPlacementInfo = (ValuePair<String, AtomicBoolean>) adPlacementInfo;
        this.this$0 = adPreloader;
        this.$idList = linkedList;
    }

    @Override
    public Object invoke(Object loadedAd) {
        CachedAd cachedAd = (CachedAd) loadedAd;
        if (cachedAd != null) {
            // The ad is cached before finishRequest runs, so a callback that polls the cache on
            // success finds it.
            AdCache.INSTANCE.addAd(this.$adPlacementInfo.first, cachedAd);
            this.this$0.finishRequest(this.$adPlacementInfo, true);
        } else {
            this.this$0.tryNextId(this.$adPlacementInfo, this.$idList);
        }
        return Unit.INSTANCE;
    }
}

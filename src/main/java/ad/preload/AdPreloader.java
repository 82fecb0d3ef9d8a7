/*
 * Loads one ad into AdCache for each placement. requestAd launches LoadAdCoroutine on the main
 * dispatcher; that coroutine registers the caller's callback and sets the busy flag, then either
 * finishes at once from the cache or passes a priority-sorted list of configs to tryNextId.
 * tryNextId pops one config at a time and starts an interstitial or native load. The load's
 * callback either caches the ad and calls finishRequest(true), or calls back into tryNextId; an
 * exhausted list ends in finishRequest(false). finishRequest clears the flag and delivers the
 * result to the single callback stored for the placement.
 */
package ad.preload;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.j9_2;
import com.google.android.gms.internal.ads.o6_2;
import com.google.android.gms.internal.ads.p6_2;
import com.google.android.gms.internal.ads.w4_2;
import com.google.android.gms.internal.ads.zzblk;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import adsapi.AdEventListener;
import adsapi.LoadRequest;
import adsapi.NativeLoader;

import adsinternal.AdClientRegistry;
import adsinternal.AdListenerWrapper;
import adsinternal.AdManagerFactory;
import adsinternal.LoaderBuilderTask;
import adsinternal.NativeAdLoadedWrapper;
import adsinternal.RequestConverter;
import adsinternal.RequestData;
import adsinternal.RequestDataBuilder;

import adslog.AdLogger;

import cachedad.NativeCachedAd;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import interstitial.FullScreenAd;

import kotlinbase.ValuePair;

import kotlinrt.Checks;

import twitter.videosaver.gif.downloader.base.Twee;

import app.threadcontext.MainDispatcherHolder;

public final class AdPreloader {
    @NotNull
    public final CoroutineExceptionHandler exceptionHandler;
    /**
     * Holds one pending result callback per placement name. A later request for the same placement
     * replaces the entry, or clears it if that request passes null.
     */
    @NotNull
    public final HashMap<String, ResultCallback> callbacks = new HashMap<>();
    @NotNull
    public final Lazy<AdLoader> stateHolder = LazyKt.lazy(StateFactory.INSTANCE);

    public AdPreloader() {
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        // An exception thrown inside a launched load coroutine goes to this handler instead of
        // propagating.
        this.exceptionHandler = new ErrorHandler(key);
    }

    /**
     * Ends a load. It clears the busy flag first, so a new requestAd can start a fresh load, then
     * notifies and forgets the placement's callback.
     */
    public final void finishRequest(ValuePair<String, ? extends AtomicBoolean> adPlacementInfo, boolean result) {
        adPlacementInfo.second.set(false);
        String placement = adPlacementInfo.first;
        new StringBuilder().append(placement).append(" callResult ->").append(this.callbacks.get(placement));
        ResultCallback resultCallback = this.callbacks.get(placement);
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
        // The callback is removed after it is invoked, so each registration fires at most once.
        this.callbacks.remove(placement);
    }

    /**
     * Returns the launched Job at once; the result arrives later through callback. The callback
     * may be null when the caller only wants the cache filled.
     */
    @NotNull
    public final Job requestAd(@NotNull ValuePair<String, ? extends AtomicBoolean> adPlacementInfo, @Nullable ResultCallback callback) {
        Checks.checkParameter(adPlacementInfo, "adPlacementInfo");
        return BuildersKt.launch(GlobalScope.INSTANCE, MainDispatcherHolder.dispatcher.plus(this.exceptionHandler), CoroutineStart.DEFAULT, new LoadAdCoroutine(callback, this, adPlacementInfo, null));
    }

    /**
     * Suspends the caller until finishRequest resumes it, through ResumeCallback, with the load's
     * boolean result.
     */
    @Nullable
    public final Object awaitAd(@NotNull ValuePair<String, ? extends AtomicBoolean> adPlacementInfo, @NotNull Continuation<? super Boolean> continuation) {
        CancellableContinuationImpl<Boolean> step = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        step.initCancellability();
        requestAd(adPlacementInfo, new ResumeCallback(step));
        return step.getResult();
    }

    /**
     * Consumes idList from the front, so each config is tried once. The same list is shared with
     * the callbacks created here, which call this method again on failure.
     */
    public final void tryNextId(ValuePair<String, ? extends AtomicBoolean> adPlacementInfo, LinkedList<AdConfig> idList) {
        // An empty list means every config has failed, or the chain reached here with none left.
        if (idList.isEmpty()) {
            Checks.concat(adPlacementInfo.first, "  all ids failed");
            finishRequest(adPlacementInfo, false);
            return;
        }
        AdConfig config = idList.remove(0);
        Checks.checkExpression(config, "idList.removeAt(0)");
        AdConfig adConfig = config;
        // The config has already been popped at this point. If the flag was cleared in the
        // meantime, the chain stops here and reports nothing.
        if (!adPlacementInfo.second.get()) {
            Checks.concat(adPlacementInfo.first, " is not requesting now, stop next");
            return;
        }
        String str = adConfig.type;
        if (Checks.areEqual(str, "i")) {
            // interstitial ad
            AdLoader loader = this.stateHolder.getValue();
            // On success, ProceedCallback caches the ad and finishes the request; on null, it
            // calls this method again with the rest of idList.
            ProceedCallback callback = new ProceedCallback(adPlacementInfo, this, idList);
            Objects.requireNonNull(loader);
            LoadRequest.Builder requestBuilder = new LoadRequest.Builder();
            LoadRequest request = new LoadRequest(requestBuilder);
            FullScreenAd.load(Twee.getAppContext(), adConfig.id, request, new AdLoadCallback(adConfig, callback));
        } else if (Checks.areEqual(str, "n")) {
            // native ad
            AdLoader loader = this.stateHolder.getValue();
            // The same FallbackCallback is reached from both the failure hook set on nativeAd and
            // the NativeAdLoadListener, so either outcome continues the chain.
            FallbackCallback callback = new FallbackCallback(adPlacementInfo, this, idList);
            Objects.requireNonNull(loader);
            NativeCachedAd nativeAd = new NativeCachedAd(adConfig);
            nativeAd.onFailed = new ConfigFallbackCallback(adConfig, callback);
            Context context = Twee.getAppContext();
            String adUnitId = adConfig.id;
            AdManagerFactory managerFactory = AdClientRegistry.instance.managerFactory;
            j9_2 adapterFactory = new j9_2();
            Objects.requireNonNull(managerFactory);
            // Builds the SDK's native loader for this unit id through the registered manager
            // factory.
            w4_2 loaderBuilder = (w4_2) new LoaderBuilderTask(managerFactory, context, adUnitId, adapterFactory).run(context, false);
            NativeAdLoadListener loadListener = new NativeAdLoadListener(adConfig, nativeAd, callback);
            try {
                // Each configuration step catches RemoteException, logs it and continues, so one
                // failed step does not stop the later ones.
                loaderBuilder.Q3(new NativeAdLoadedWrapper(loadListener));
            } catch (RemoteException e) {
                AdLogger.log(5);
            }
            AdEventListener adListener = nativeAd.adListener;
            try {
                loaderBuilder.c1(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                AdLogger.log(5);
            }
            try {
                loaderBuilder.d1(new zzblk(4, false, -1, false, 1, null, false, 0));
            } catch (RemoteException e) {
                AdLogger.log(5);
            }
            NativeLoader nativeLoader;
            try {
                // If the loader cannot be built, a loader around an empty builder is used instead,
                // so the request below still runs.
                nativeLoader = new NativeLoader(context, loaderBuilder.b(), RequestConverter.INSTANCE);
            } catch (RemoteException e) {
                AdLogger.log(6);
                p6_2 emptyBuilder = new p6_2();
                nativeLoader = new NativeLoader(context, new o6_2(emptyBuilder), RequestConverter.INSTANCE);
            }
            RequestDataBuilder requestDataBuilder = new RequestDataBuilder();
            requestDataBuilder.testDeviceIds.add("YOUR_TEST_DEVICE_ID");
            RequestData requestData = new RequestData(requestDataBuilder);
            try {
                // Starts the native request; the outcome arrives later through the listeners
                // registered above.
                nativeLoader.service.b0(nativeLoader.requestConverter.convert(nativeLoader.context, requestData));
            } catch (RemoteException e) {
                AdLogger.log(6);
            }
        } else {
            // Any type other than "i" or "n" is skipped and the next config is tried, which adds
            // one level of recursion for each consecutive unknown type.
            tryNextId(adPlacementInfo, idList);
        }
    }
}

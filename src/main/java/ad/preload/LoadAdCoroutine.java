/*
 * Runs as the body of the coroutine that AdPreloader.requestAd launches. It registers or clears
 * the placement's result callback. Unless a load is already running, it sets the busy flag and
 * then either finishes at once when AdCache holds an unexpired ad, or builds the placement's
 * config list from a Base64-encoded JSON document read from remote config and hands that list to
 * tryNextId. Entries sit under "adConfig", keyed by placement, with "id", a "yxj" priority and an
 * "lx" type. A parse failure or an empty list ends in finishRequest(false).
 */
package ad.preload;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlinbase.ValuePair;

import kotlinrt.Checks;

import kotlin.collections.CollectionsKt;

import app.web.store.RemoteConfigInit;

public final class LoadAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * May be null, in which case any callback registered earlier for the placement is dropped.
     */
    public final ResultCallback $callback;
    public final ValuePair<String, AtomicBoolean> $adPlacementInfo;
    public final AdPreloader this$0;

    public LoadAdCoroutine(ResultCallback callback, AdPreloader adPreloader, ValuePair<String, ? extends AtomicBoolean> adPlacementInfo, Continuation<? super LoadAdCoroutine> completion) {
        super(2, (Continuation) completion);
        this.$callback = callback;
        this.this$0 = adPreloader;
        this.$adPlacementInfo = (ValuePair<String, AtomicBoolean>) adPlacementInfo;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object value, @NotNull Continuation completion) {
        return new LoadAdCoroutine(this.$callback, this.this$0, this.$adPlacementInfo, completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        return new LoadAdCoroutine(this.$callback, this.this$0, this.$adPlacementInfo, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // Rethrows if the coroutine is resumed with a failure; the body below never suspends.
        ResultKt.throwOnFailure(obj);
        // The callback is registered before the busy check. A request made while a load runs
        // therefore replaces the earlier caller's callback and receives the in-flight result.
        if (this.$callback != null) {
            this.this$0.callbacks.put(this.$adPlacementInfo.first, this.$callback);
        } else {
            this.this$0.callbacks.remove(this.$adPlacementInfo.first);
        }
        ValuePair<String, AtomicBoolean> placementInfo = this.$adPlacementInfo;
        boolean comparing = placementInfo.second.get();
        // Already loading: nothing new starts, and the registered callback waits for the running
        // chain's finishRequest.
        if (comparing) {
            Checks.concat(placementInfo.first, " is loading...");
        } else {
            // Set before any lookup, so requests arriving from here on see a load in progress.
            this.$adPlacementInfo.second.set(true);
            // On a cache hit no network load starts, and finishRequest clears the flag again.
            if (AdCache.INSTANCE.hasAd(this.$adPlacementInfo.first)) {
                Checks.concat(this.$adPlacementInfo.first, "  has cache ads");
                this.this$0.finishRequest(this.$adPlacementInfo, true);
            } else {
                LinkedList<AdConfig> linkedList = null;
                String adPlacement = this.$adPlacementInfo.first;
                Checks.checkParameter(adPlacement, "adPlacement");
                RemoteConfigInit remoteConfigInit = RemoteConfigInit.INSTANCE;
                String encodedConfig;
                try {
                    encodedConfig = RemoteConfigInit.remoteConfig.getString("zdzq");
                } catch (Exception e) {
                    e.printStackTrace();
                    // built-in configuration used when the remote one cannot be read
                    encodedConfig = "eyJhZENvbmZpZyI6eyJsYXVuY2giOlt7ImlkIjoiY2EtYXBwLXB1Yi0xOTAzMjQxMTY0MjQxNDczLzY2NDc3MjQzNTAiLCJ5eGoiOjMsImx4IjoiaSJ9LHsiaWQiOiJjYS1hcHAtcHViLTE5MDMyNDExNjQyNDE0NzMvMjUxNjkwNzY1NyIsInl4aiI6MiwibHgiOiJpIn0seyJpZCI6ImNhLWFwcC1wdWItMTkwMzI0MTE2NDI0MTQ3My84MTkzMjczMTQ0IiwieXhqIjoxLCJseCI6ImkifV0sInN0YXJ0X2Rvd24iOlt7ImlkIjoiY2EtYXBwLXB1Yi0xOTAzMjQxMTY0MjQxNDczLzg5NzgzNzQyMjEiLCJ5eGoiOjMsImx4IjoiaSJ9LHsiaWQiOiJjYS1hcHAtcHViLTE5MDMyNDExNjQyNDE0NzMvODUwNzYwMDkzNyIsInl4aiI6MiwibHgiOiJpIn0seyJpZCI6ImNhLWFwcC1wdWItMTkwMzI0MTE2NDI0MTQ3My83MDAyOTQ3NTc5IiwieXhqIjoxLCJseCI6ImkifV0sImVudGVyX3N3aXRjaCI6W3siaWQiOiJjYS1hcHAtcHViLTE5MDMyNDExNjQyNDE0NzMvMjQ4ODk4NzQ5MSIsInl4aiI6MywibHgiOiJpIn0seyJpZCI6ImNhLWFwcC1wdWItMTkwMzI0MTE2NDI0MTQ3My80OTIzNTc5MTQyIiwieXhqIjoyLCJseCI6ImkifSx7ImlkIjoiY2EtYXBwLXB1Yi0xOTAzMjQxMTY0MjQxNDczLzczNTgxNzA3OTMiLCJ5eGoiOjEsImx4IjoiaSJ9XSwiYmFjayI6W3siaWQiOiJjYS1hcHAtcHViLTE5MDMyNDExNjQyNDE0NzMvNDU0MDQzNTc2MyIsInl4aiI6MywibHgiOiJpIn0seyJpZCI6ImNhLWFwcC1wdWItMTkwMzI0MTE2NDI0MTQ3My84MDYzMDc5NTA2IiwieXhqIjoyLCJseCI6ImkifSx7ImlkIjoiY2EtYXBwLXB1Yi0xOTAzMjQxMTY0MjQxNDczLzExNDc5ODU2NjkiLCJ5eGoiOjEsImx4IjoiaSJ9XSwiaG9tZV9uYXYiOlt7ImlkIjoiY2EtYXBwLXB1Yi0xOTAzMjQxMTY0MjQxNDczLzM4MjE0MTYzMTAiLCJ5eGoiOjMsImx4IjoibiJ9LHsiaWQiOiJjYS1hcHAtcHViLTE5MDMyNDExNjQyNDE0NzMvODY0MzMzMjMwNCIsInl4aiI6MiwibHgiOiJuIn0seyJpZCI6ImNhLWFwcC1wdWItMTkwMzI0MTE2NDI0MTQ3My80NzUxMzU0NjAwIiwieXhqIjoxLCJseCI6Im4ifV0sImhpc3RvcnlfbmF2IjpbeyJpZCI6ImNhLWFwcC1wdWItMTkwMzI0MTE2NDI0MTQ3My85NzY0ODQyMjg0IiwieXhqIjozLCJseCI6Im4ifSx7ImlkIjoiY2EtYXBwLXB1Yi0xOTAzMjQxMTY0MjQxNDczLzg0NTE3NjA2MTYiLCJ5eGoiOjIsImx4IjoibiJ9LHsiaWQiOiJjYS1hcHAtcHViLTE5MDMyNDExNjQyNDE0NzMvNDA4MTI3MDc2NiIsInl4aiI6MSwibHgiOiJuIn1dfX0=";
                }

                // An empty value skips parsing and leaves linkedList null, so the request fails
                // below.
                int comparing2 = encodedConfig.length() != 0 ? 0 : 1;
                if (comparing2 == 0) {
                    try {
                        LinkedList<AdConfig> linked = new LinkedList<>();
                        // Flag 2 is Base64.NO_WRAP.
                        byte[] decode = Base64.decode(encodedConfig, 2);
                        Checks.checkExpression(decode, "str");
                        Charset charset = Charsets.UTF_8;
                        // Throws when "adConfig" or this placement's key is missing; the catch
                        // below then leaves the list null.
                        JSONArray jSONArray = new JSONObject(new String(decode, charset)).getJSONObject("adConfig").getJSONArray(adPlacement);
                        int i = 0;
                        int length = jSONArray.length();
                        // Reads entries in array order. A missing or mistyped field throws and
                        // discards the whole list, not just that entry.
                        if (length > 0) {
                            do {
                                int i2 = i;
                                i++;
                                JSONObject jSONObject = jSONArray.getJSONObject(i2);
                                String string = jSONObject.getString("id");
                                int i3 = jSONObject.getInt("yxj");
                                String string2 = jSONObject.getString("lx");
                                Checks.checkExpression(string, "id");
                                Checks.checkExpression(string2, "type");
                                // The placement name is stored as each config's name.
                                linked.add(new AdConfig(adPlacement, string, string2, i3));
                            } while (i < length);
                        }
                        // For example, entries with yxj 1, 3, 2 come out as 3, 2, 1, so tryNextId
                        // starts with the 3.
                        if (linked.size() > 1) {
                            CollectionsKt.sortWith(linked, new ConfigPriorityComparator<>());
                        }
                        // Assigned only after the whole array has parsed.
                        linkedList = linked;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                boolean isEmpty = true;
                // isEmpty stays true for a null list and for an empty JSON array; both end the
                // request as a failure.
                if ((linkedList == null || linkedList.isEmpty()) ^ true) {
                    isEmpty = false;
                }
                if (isEmpty) {
                    Checks.concat(this.$adPlacementInfo.first, "  id list is null");
                    this.this$0.finishRequest(this.$adPlacementInfo, false);
                } else {
                    // Starts the chain with the highest-priority config; tryNextId consumes the
                    // list.
                    this.this$0.tryNextId(this.$adPlacementInfo, linkedList);
                }
            }
        }
        return Unit.INSTANCE;
    }
}

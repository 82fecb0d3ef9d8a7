/*
 * A gRPC LoadBalancer that keeps subchannels in step with the resolver and publishes a new picker
 * after every change. acceptResolvedAddresses creates or updates one subchannel per distinct
 * address list and shuts down those no longer listed; each subchannel reports to
 * onSubchannelState, which records the state and recomputes. updateBalancingState turns the
 * recorded states into one channel state and picker, and update remembers that state so a later
 * resolution error can tell whether working subchannels exist. The two maps move together: a
 * subchannel is in subchannels exactly when it is in states.
 */
package app.loadbalancing;

import io.grpc.ConnectivityState;
import io.grpc.ConnectivityStateInfo;
import io.grpc.EquivalentAddressGroup;
import io.grpc.LoadBalancer;
import io.grpc.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps one subchannel per resolved address group and hands each call to the next READY one in
 * turn. The channel is READY while any subchannel is, else CONNECTING while any may still connect,
 * else TRANSIENT_FAILURE with a subchannel's error.
 */
public final class RoundRobinLoadBalancer extends LoadBalancer {
    private final Helper helper;
    /**
     * Keyed by address list with attributes stripped, in insertion order.
     */
    private final Map<EquivalentAddressGroup, Subchannel> subchannels = new LinkedHashMap<>();
    /**
     * Latest state of each live subchannel; only subchannels found here are acted on.
     */
    private final Map<Subchannel, ConnectivityStateInfo> states = new LinkedHashMap<>();
    /**
     * Shared by every ReadyPicker built, so the rotation carries on across picker replacements
     * instead of restarting at 0.
     */
    private final AtomicInteger nextIndex = new AtomicInteger();
    /**
     * Null until the first update; null counts as not READY.
     */
    private ConnectivityState currentState;

    public RoundRobinLoadBalancer(Helper helper) {
        this.helper = helper;
    }

    @Override
    public Status acceptResolvedAddresses(ResolvedAddresses resolvedAddresses) {
        List<EquivalentAddressGroup> groups = resolvedAddresses.getAddresses();
        // An empty list goes through the normal error path and is also returned, leaving existing
        // subchannels untouched.
        if (groups.isEmpty()) {
            Status error = Status.UNAVAILABLE.withDescription("no addresses resolved: " + resolvedAddresses);
            handleNameResolutionError(error);
            return error;
        }
        Set<EquivalentAddressGroup> resolved = new HashSet<>();
        for (EquivalentAddressGroup group : groups) {
            // Attributes do not tell two groups apart: the addresses do.
            EquivalentAddressGroup key = new EquivalentAddressGroup(group.getAddresses());
            resolved.add(key);
            // Two groups with the same addresses share one subchannel; updateAddresses gives it
            // the later group's attributes.
            Subchannel existing = subchannels.get(key);
            if (existing != null) {
                existing.updateAddresses(Collections.singletonList(group));
                continue;
            }
            Subchannel subchannel = helper.createSubchannel(CreateSubchannelArgs.newBuilder().setAddresses(group).build());
            subchannels.put(key, subchannel);
            // Recorded as IDLE before start, so the containsKey check accepts the first report.
            states.put(subchannel, ConnectivityStateInfo.forNonError(ConnectivityState.IDLE));
            subchannel.start(state -> onSubchannelState(subchannel, state));
            // Connects at once rather than waiting for the first pick.
            subchannel.requestConnection();
        }
        Iterator<Map.Entry<EquivalentAddressGroup, Subchannel>> entries = subchannels.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<EquivalentAddressGroup, Subchannel> entry = entries.next();
            if (!resolved.contains(entry.getKey())) {
                // Dropped from states before shutdown, so any late report from this subchannel is
                // ignored.
                states.remove(entry.getValue());
                entry.getValue().shutdown();
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the map.
                entries.remove();
            }
        }
        updateBalancingState();
        return Status.OK;
    }

    private void onSubchannelState(Subchannel subchannel, ConnectivityStateInfo state) {
        // Reports for removed subchannels are dropped, and SHUTDOWN is never stored.
        if (!states.containsKey(subchannel) || state.getState() == ConnectivityState.SHUTDOWN) {
            return;
        }
        if (state.getState() == ConnectivityState.IDLE) {
            // A subchannel that falls back to IDLE is reconnected at once, keeping every address
            // in use.
            subchannel.requestConnection();
        }
        states.put(subchannel, state);
        updateBalancingState();
    }

    private void updateBalancingState() {
        List<Subchannel> ready = new ArrayList<>();
        boolean connecting = false;
        Status error = null;
        // Any READY wins, then any CONNECTING or IDLE, else failure with the first failing status
        // in insertion order; e.g. READY, TRANSIENT_FAILURE, CONNECTING gives READY with a
        // one-element list.
        for (Map.Entry<Subchannel, ConnectivityStateInfo> entry : states.entrySet()) {
            ConnectivityState state = entry.getValue().getState();
            if (state == ConnectivityState.READY) {
                ready.add(entry.getKey());
            } else if (state == ConnectivityState.CONNECTING || state == ConnectivityState.IDLE) {
                connecting = true;
            } else if (error == null) {
                error = entry.getValue().getStatus();
            }
        }
        if (!ready.isEmpty()) {
            // The ready list is new for each update, so a published picker never changes under its
            // callers.
            update(ConnectivityState.READY, new ReadyPicker(ready, nextIndex));
        } else if (connecting) {
            // No result makes calls wait for the next picker.
            update(ConnectivityState.CONNECTING, new FixedPicker(PickResult.withNoResult()));
        } else {
            update(ConnectivityState.TRANSIENT_FAILURE, new FixedPicker(PickResult.withError(error)));
        }
    }

    private void update(ConnectivityState state, SubchannelPicker picker) {
        currentState = state;
        helper.updateBalancingState(state, picker);
    }

    @Override
    public void handleNameResolutionError(Status error) {
        // While something is READY the error is ignored and calls keep flowing; otherwise,
        // including before any update, calls fail with it.
        if (currentState != ConnectivityState.READY) {
            update(ConnectivityState.TRANSIENT_FAILURE, new FixedPicker(PickResult.withError(error)));
        }
    }

    @Override
    public void shutdown() {
        for (Subchannel subchannel : subchannels.values()) {
            subchannel.shutdown();
        }
        // Clearing both maps makes the containsKey check drop any report that arrives after
        // shutdown.
        subchannels.clear();
        states.clear();
    }

    /** Takes the READY subchannels in turn. */
    static final class ReadyPicker extends SubchannelPicker {
        private final List<Subchannel> ready;
        private final AtomicInteger nextIndex;

        ReadyPicker(List<Subchannel> ready, AtomicInteger nextIndex) {
            this.ready = ready;
            this.nextIndex = nextIndex;
        }

        @Override
        public PickResult pickSubchannel(PickSubchannelArgs args) {
            // floorMod keeps the index in range after the counter wraps: with 3 ready, a counter
            // of 7 gives 1, and Integer.MIN_VALUE also gives 1 rather than a negative index.
            int index = Math.floorMod(nextIndex.getAndIncrement(), ready.size());
            return PickResult.withSubchannel(ready.get(index));
        }
    }

    /** Gives every call the same result: wait, or fail. */
    static final class FixedPicker extends SubchannelPicker {
        private final PickResult result;

        FixedPicker(PickResult result) {
            this.result = result;
        }

        @Override
        public PickResult pickSubchannel(PickSubchannelArgs args) {
            // Returns the same result object for every call; the CONNECTING picker thus queues
            // every call.
            return result;
        }
    }
}

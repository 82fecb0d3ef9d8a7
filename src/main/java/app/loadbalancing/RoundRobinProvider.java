/*
 * Supplies a gRPC load-balancing policy named "round_robin" that is always available at priority
 * 5. It builds a new RoundRobinLoadBalancer around each helper it is given.
 */
package app.loadbalancing;

import io.grpc.LoadBalancer;
import io.grpc.LoadBalancerProvider;
import io.grpc.NameResolver;

import java.util.Map;

public final class RoundRobinProvider extends LoadBalancerProvider {
    public static final int priority = 0;

    @Override // io.grpc.LoadBalancerProvider
    public LoadBalancer newLoadBalancer(LoadBalancer.Helper helper) {
        return new RoundRobinLoadBalancer(helper);
    }

    @Override // io.grpc.LoadBalancerProvider
    public NameResolver.ConfigOrError parseLoadBalancingPolicyConfig(Map<String, ?> map) {
        // The map is not read: any config, empty or not, yields the same fixed config object, so
        // the policy takes no settings.
        return NameResolver.ConfigOrError.fromConfig("no service config");
    }

    @Override // io.grpc.LoadBalancerProvider
    public String getPolicyName() {
        return "round_robin";
    }

    @Override // io.grpc.LoadBalancerProvider
    public int getPriority() {
        return 5;
    }

    @Override // io.grpc.LoadBalancerProvider
    public boolean isAvailable() {
        return true;
    }
}

/*
 * Checks that RoundRobinProvider spreads unary gRPC calls over two in-process servers and fails
 * over when one of them stops. Each server answers with its own name, so the list of answers shows
 * which backend handled each call. A custom name resolver hands the channel both addresses. The
 * balancer is picked by its registered policy name, so the provider and the resolver must both be
 * registered before the channel is built.
 */
package app.loadbalancing;

import io.grpc.CallOptions;
import io.grpc.EquivalentAddressGroup;
import io.grpc.LoadBalancerRegistry;
import io.grpc.ManagedChannel;
import io.grpc.MethodDescriptor;
import io.grpc.NameResolver;
import io.grpc.NameResolverProvider;
import io.grpc.NameResolverRegistry;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.inprocess.InProcessSocketAddress;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Runs on the plain JVM, with the provider registered as a caller registers it. */
public class RoundRobinTest {
    /**
     * Requests and responses are plain UTF-8 strings, so no schema is needed.
     */
    private static final MethodDescriptor.Marshaller<String> TEXT = new MethodDescriptor.Marshaller<String>() {
        @Override
        public InputStream stream(String value) {
            return new ByteArrayInputStream(value.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public String parse(InputStream stream) {
            try {
                return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    };
    private static final MethodDescriptor<String, String> WHO = MethodDescriptor.<String, String>newBuilder()
            .setType(MethodDescriptor.MethodType.UNARY).setFullMethodName("test.Who/Ask")
            .setRequestMarshaller(TEXT).setResponseMarshaller(TEXT).build();

    private static Server server(String name) throws IOException {
        // Every request is answered with the server's own name and then completed, which makes a
        // single reply enough to identify the backend.
        return InProcessServerBuilder.forName(name).addService(ServerServiceDefinition.builder("test.Who")
                .addMethod(WHO, ServerCalls.asyncUnaryCall((request, response) -> {
                    response.onNext(name);
                    response.onCompleted();
                })).build()).build().start();
    }

    /** Resolves "two:///" to the two in-process servers. */
    private static final class TwoServers extends NameResolverProvider {
        @Override
        public NameResolver newNameResolver(URI target, NameResolver.Args args) {
            return new NameResolver() {
                @Override
                public String getServiceAuthority() {
                    return "two";
                }

                @Override
                public void start(Listener2 listener) {
                    // Both addresses are reported once, on start, and never refreshed, so losing a
                    // server has to be handled by the balancer rather than the resolver.
                    listener.onResult(ResolutionResult.newBuilder().setAddresses(List.of(
                            new EquivalentAddressGroup(new InProcessSocketAddress("rr-a")),
                            new EquivalentAddressGroup(new InProcessSocketAddress("rr-b")))).build());
                }

                @Override
                public void shutdown() {
                }
            };
        }

        @Override
        public String getDefaultScheme() {
            return "two";
        }

        @Override
        protected boolean isAvailable() {
            return true;
        }

        @Override
        protected int priority() {
            // Priority 5 sits in the middle of gRPC's 0–10 provider range.
            return 5;
        }

        @Override
        public Collection<Class<? extends SocketAddress>> getProducedSocketAddressTypes() {
            // Declaring InProcessSocketAddress lets the in-process channel accept the addresses
            // this resolver produces.
            return List.of(InProcessSocketAddress.class);
        }
    }

    private static List<String> ask(ManagedChannel channel, int times) {
        List<String> answers = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            // waitForReady makes a call wait for a ready subchannel instead of failing while
            // connections are still coming up, and the 5-second deadline caps that wait.
            answers.add(ClientCalls.blockingUnaryCall(channel, WHO, CallOptions.DEFAULT.withWaitForReady().withDeadlineAfter(5, TimeUnit.SECONDS), "who"));
        }
        return answers;
    }

    @Test
    public void roundRobinSpreadsCallsOverBothServersAndFailsOver() throws Exception {
        LoadBalancerRegistry.getDefaultRegistry().register(new RoundRobinProvider());
        // Registering adds the provider under "round_robin" in the process-wide registry, and the
        // lookup confirms that the channel's policy name resolves to it.
        assertTrue(LoadBalancerRegistry.getDefaultRegistry().getProvider("round_robin") instanceof RoundRobinProvider);
        NameResolverRegistry.getDefaultRegistry().register(new TwoServers());
        Server a = server("rr-a");
        Server b = server("rr-b");
        ManagedChannel channel = InProcessChannelBuilder.forTarget("two:///servers").defaultLoadBalancingPolicy("round_robin").build();
        try {
            // The first call only warms up the channel, and the pause gives both subchannels time
            // to connect, so the next six calls rotate evenly.
            ask(channel, 1);
            Thread.sleep(200);
            List<String> answers = ask(channel, 6);
            // Six calls over two ready backends split three and three.
            assertEquals(3, answers.stream().filter("rr-a"::equals).count());
            assertEquals(3, answers.stream().filter("rr-b"::equals).count());

            b.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
            // The pause lets the balancer see rr-b's subchannel drop, after which all four calls
            // go to rr-a.
            Thread.sleep(200);
            assertEquals(List.of("rr-a", "rr-a", "rr-a", "rr-a"), ask(channel, 4));
        } finally {
            // Shutting the channel down before server a keeps the next test free of lingering
            // connections; server b is already stopped.
            channel.shutdownNow();
            a.shutdownNow();
        }
    }
}

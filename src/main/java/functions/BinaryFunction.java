package functions;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin's Function2 under the name the coroutine helpers use.
 */
public interface BinaryFunction<P1, P2, R> extends Function2<P1, P2, R> {
}

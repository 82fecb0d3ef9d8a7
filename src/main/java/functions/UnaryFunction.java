package functions;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's Function1 under the name the coroutine helpers use.
 */
public interface UnaryFunction<P1, R> extends Function1<P1, R> {
}

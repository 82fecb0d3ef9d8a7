package functions;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's Function1 under the name the ad code uses.
 */
public interface Func1<P1, R> extends Function1<P1, R> {
}

package kotlinrt;

import kotlin.jvm.internal.Lambda;

/**
 * Kotlin's lambda base class under the name the ad code uses.
 */
public abstract class LambdaBase<R> extends Lambda<R> {
    protected LambdaBase(int arity) {
        super(arity);
    }
}

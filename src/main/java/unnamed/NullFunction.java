/*
 * A no-argument function whose invoke always returns null, shared through the static instance.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NullFunction extends LambdaBase implements Function0 {
    public static final NullFunction instance = new NullFunction(0);

    @Override
    public final Object invoke() {
        return null;
    }

    public NullFunction(int arity) {
        // The arity goes to LambdaBase; the shared instance uses 0.
        super(arity);
    }
}

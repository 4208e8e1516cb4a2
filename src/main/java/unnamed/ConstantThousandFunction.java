/*
 * A Kotlin one-argument function that ignores its argument and always returns the boxed Long 1000.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ConstantThousandFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return 1000L;
    }
}

/*
 * Zero-argument Kotlin function that builds, only when invoked, an error message naming the
 * current main thread; INSTANCE is the one shared instance.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class MainThreadMessage extends LambdaBase implements Function0 {
    public static final MainThreadMessage INSTANCE = new MainThreadMessage(0);

    public MainThreadMessage(int arity) {
        super(arity);
    }

    public final Object invoke() {
        return "Must not be called on a main thread, was called on " + MainThreadGuard.Companion.mainThread() + '.';
    }
}

package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * What a blocking call on the main thread meets: it fails there.
 */
public final class ThreadCheckAction implements Function0<Object> {
    public static final ThreadCheckAction INSTANCE = new ThreadCheckAction();

    @Override
    public final Object invoke() {
        throw new IllegalStateException("Blocking call on the main thread");
    }
}

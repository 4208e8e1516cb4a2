package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Marks the one-time wrapper setup that OperaApplication.initWithWrapper runs.
 */
public final class WrapperInitializer {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    private WrapperInitializer() {
    }

    public static void init() {
        initialized.set(true);
    }
}

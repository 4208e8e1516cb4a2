package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** The on/off switch that MultiTypeBridge.onCompleted(boolean) sets; CrashGuard can turn the writes off. */
public final class FeatureToggle {
    public static final AtomicBoolean enabled = new AtomicBoolean();

    private FeatureToggle() {
    }
}

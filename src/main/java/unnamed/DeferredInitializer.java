package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Work that the start leaves until after the first screen: StartupTask runs the delegate once.
 * A host that has such work sets the delegate before the start posts StartupTask; until then
 * there is nothing deferred.
 */
public final class DeferredInitializer {

    /** The deferred work. */
    public interface Delegate {
        void initialize();
    }

    @NonNull
    public static final AtomicBoolean started = new AtomicBoolean();

    @NonNull
    public static volatile Delegate delegate = () -> {
    };

    private DeferredInitializer() {
    }
}

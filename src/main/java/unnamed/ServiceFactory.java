package unnamed;

import com.opera.android.App;

import kotlin.jvm.functions.Function0;

/**
 * As a ValueProvider, kind picks the value; as a Function0 (the stateless factory of the lazy
 * holder) each invoke creates a new AndroidResourceProvider.
 */
public final class ServiceFactory extends LambdaBase implements ValueProvider, Function0 {
    public static final ServiceFactory INSTANCE = new ServiceFactory(0);
    public final int kind;

    public ServiceFactory(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new AndroidResourceProvider();
    }

    @Override
    public final Object get() {
        // kind 0 gives the region, kind 1 starts a pool through App.newBoundedExecutor, and any other
        // value gives a new MediaFeedFragmentCompat.
        switch (kind) {
            case 0:
                return DeviceInfo.getRegion();
            case 1:
                final int parallelism = MathUtils.clamp(
                        Runtime.getRuntime().availableProcessors(),
                        2,
                        4);
                // Passed as the maximum pool size, with the processor-based value and 1 before it.
                final int MAX_POOL_SIZE = 10;
                final LockObject lock = App.lock;
                return App.newBoundedExecutor(parallelism, 1, MAX_POOL_SIZE, "FacebookSdk");
            default:
                return new MediaFeedFragmentCompat();
        }
    }
}

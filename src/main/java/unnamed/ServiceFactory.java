package unnamed;

import com.opera.android.App;

public final class ServiceFactory implements ValueProvider {
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // kind 0 gives the region, kind 1 starts a pool through App.initStarted, and any other
        // value gives a new MediaFeedFragmentCompat.
        switch (kind) {
            case 0:
                return DeviceInfo.getRegion();
            case 1:
                final int parallelism = AndroidNetworkMonitor.clamp(
                        Runtime.getRuntime().availableProcessors(),
                        2,
                        4);
                // Passed as the maximum pool size, with the processor-based value and 1 before it.
                final int MAX_POOL_SIZE = 10;
                final FlowUtils lock = App.lock;
                return App.initStarted(parallelism, 1, MAX_POOL_SIZE, "FacebookSdk");
            default:
                return new MediaFeedFragmentCompat();
        }
    }
}

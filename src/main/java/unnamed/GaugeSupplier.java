package unnamed;

import com.google.android.gms.common.util.Clock;
import com.google.firebase.perf.session.gauges.GaugeManager;

/**
 * Returns the result of GaugeManager.b() when kind is 0 and null for any other kind; kind is fixed
 * at construction.
 */
public final class GaugeSupplier implements ValueProvider {
    public final int kind;
    public GaugeSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0 -> {
                return GaugeManager.b();
            }
            default -> {
                Clock clock = FeatureProvider.clock;
                return null;
            }
        }
    }
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdsFacade;
import com.opera.android.ads.positioner.FeedsPositionerFactory;

/**
 * The ad schedule of a clip list page (ClipMostViralFeed): read from the ads config on every call, so the
 * latest schedule is used. Slot 0 is the clips schedule, the only one the pages ask for.
 */
public final class AdSlotProvider implements FeedsPositionerFactory.ConfigProvider {
    @NonNull
    public final AdsFacade facade;
    public final int slot;

    public AdSlotProvider(@NonNull AdsFacade facade, int slot) {
        this.facade = facade;
        this.slot = slot;
    }

    @Nullable
    @Override
    public AdConfigLoader.PlacementSchedule provideConfig() {
        return facade.getConfigLoader().getConfig().clipsCinemaSchedule;
    }
}

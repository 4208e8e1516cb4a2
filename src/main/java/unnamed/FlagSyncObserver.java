/*
 * Turns updates to a feature-flag set into a boolean result: clearing the set delivers false.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;

public final class FlagSyncObserver implements SetUpdateListener<FeatureFlag> {

    public final FeatureFlagManager manager;
    public final ResultCallback resu;
    public final FeatureFlag adp;


    public FlagSyncObserver(FeatureFlagManager manager, ResultCallback resu, FeatureFlag adp) {
        this.manager = manager;
        this.resu = resu;
        this.adp = adp;
    }

    @Override
    public final void onClear() {
        resu.deliver(false);
    }

    @Override
    public final void onItemsChanged(@NonNull Set<FeatureFlag> set) {
        // Any change re-asks the manager whether the watched flag's key is enabled instead of
        // searching the given set.
        resu.deliver(this.manager.isEnabled(adp.key));
    }
}

/*
 * Concrete AdPlacementHandler that adds nothing and passes every constructor argument straight to
 * the superclass.
 */
package unnamed;

public final class ConfiguredBaseFragment extends AdPlacementHandler {

    public ConfiguredBaseFragment(AdPlacementHandler.Listener listener, boolean isPortrait, AdPlacement adPlacement, boolean shouldIgnoreAdAffinity) {
        super(listener, isPortrait, adPlacement, shouldIgnoreAdAffinity);
    }
}

package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Passes fragment and name unchanged to BridgeBase and adds no behavior.
 */
public final class FragmentBridge extends BridgeBase
{
    public FragmentBridge(Fragment fragment, String name) {
        super(fragment, name);
    }
}

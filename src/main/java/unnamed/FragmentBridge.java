package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Passes fragment and name unchanged to Violation and adds no behavior.
 */
public final class FragmentBridge extends androidx.fragment.app.strictmode.Violation
{
    public FragmentBridge(Fragment fragment, String name) {
        super(fragment, name);
    }
}

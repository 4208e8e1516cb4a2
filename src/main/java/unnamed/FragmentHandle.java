package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Adds no behaviour to Violation; the constructor only passes its arguments through.
 */
public final class FragmentHandle extends androidx.fragment.app.strictmode.Violation {
    public FragmentHandle(Fragment fragment, String name) {
        super(fragment, name);
    }
}

package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Adds no behaviour to FragmentBinding; the constructor only passes its arguments through.
 */
public final class FragmentHandle extends FragmentBinding {
    public FragmentHandle(Fragment fragment, String name) {
        super(fragment, name);
    }
}

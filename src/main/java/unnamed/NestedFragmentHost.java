package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** A fragment nested in another; FragmentAccessorFunction0's id 1 gives the fragment's parent. */
public class NestedFragmentHost {
    @NonNull
    public final Fragment fragment;

    public NestedFragmentHost(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }
}

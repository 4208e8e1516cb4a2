package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

/** View binding whose root {@link FrameLayout} holds a {@link FragmentContainerView}. */
public final class FrameBinding implements BindingRoot {

    /**
     * The layout returned by getRoot; it is set once in the constructor and never replaced.
     */
    @NonNull
    public final FrameLayout root;

    public FrameBinding(@NonNull FrameLayout root, @NonNull FragmentContainerView frame) {
        this.root = root;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}

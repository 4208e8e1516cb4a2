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

    /** The container that hosts the football screens' navigation. */
    @NonNull
    public final FragmentContainerView footballNavHostFragment;

    public FrameBinding(@NonNull FrameLayout root, @NonNull FragmentContainerView frame) {
        this.root = root;
        this.footballNavHostFragment = frame;
    }

    /** Binds a view inflated from fragment_football_main; throws if the container is missing. */
    @NonNull
    public static FrameBinding bind(@NonNull View view) {
        FragmentContainerView frame = view.findViewById(R.id.football_nav_host_fragment);
        if (frame == null) {
            throw new NullPointerException("Missing required view with ID: football_nav_host_fragment");
        }
        return new FrameBinding((FrameLayout) view, frame);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}

package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A fragment shown over the others, which a dimmer view's tap closes.
 */
public abstract class OverlayFragment extends Fragment {
    public abstract void close();
}

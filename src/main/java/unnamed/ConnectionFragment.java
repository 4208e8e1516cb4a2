package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A connection page with one action button, which is disabled while the connection is being made
 * (ResultConsumer kind 1).
 */
public class ConnectionFragment extends Fragment {
    @Nullable
    public View button;

    public void setButtonEnabled(boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
        }
    }
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * The consent sheet. Its accept (ActionCallback2 kind 1) is tracked as a feed action, then the
 * sheet closes and tells its listeners.
 */
public class ConsentFragment extends DialogFragment {
    @NonNull
    public final ArrayList<Runnable> closeListeners = new ArrayList<>();

    /** The tracked name of an action on the sheet, after its source when there is one. */
    @NonNull
    public static String buildAction(@Nullable String source, @NonNull String action) {
        return source == null ? action : source + "_" + action;
    }

    public void closeSheet() {
        dismissAllowingStateLoss();
    }

    public void notifyClosed() {
        for (Runnable listener : new ArrayList<>(closeListeners)) {
            listener.run();
        }
    }
}

package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.MainActivity;

/**
 * The main activity's feed actions: the listener set its social feeds hand to their adapters, which
 * is the one its session shares with the fragments it hosts.
 */
public final class ActionDelegate {
    @NonNull
    public final MultiListener multiListener;

    public ActionDelegate(@NonNull MainActivity activity) {
        multiListener = activity.session.listeners;
    }
}

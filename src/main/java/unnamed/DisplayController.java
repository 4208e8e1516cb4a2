package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;

/**
 * Shows a page on the main screen (DispatchRunnable9 kind 9 shows a MainFragment).
 */
public final class DisplayController {

    private DisplayController() {
    }

    /** Mode 1 puts the page over the current one, any other mode replaces it. */
    public static void show(@NonNull Fragment fragment, int mode, @NonNull DisplayRequest.Order order) {
        ShowRequest.Mode showMode = mode == 1 ? ShowRequest.Mode.Add : ShowRequest.Mode.Replace;
        EventDispatcher2.post(new ShowRequest(fragment, showMode, -1, AnimationIds.fragment_enter,
                AnimationIds.fragment_exit, null, null, false, order == DisplayRequest.Order.NATURAL, false, null));
    }
}

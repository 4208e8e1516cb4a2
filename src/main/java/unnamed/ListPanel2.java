package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

/**
 * The question asked before clips play over mobile data while no video mode is chosen: the answer
 * (auto or cellular data saving) becomes the preferred mode the players use on mobile data, then the
 * caller's action runs.
 */
public final class ListPanel2 {
    private ListPanel2() {
    }

    /** Asks for the mode unless one is chosen already; either way the action runs once a mode is set. */
    public static void show(@NonNull Context context, @Nullable String source, @NonNull Runnable action) {
        if (FeedTypes.preferredMode != 0) {
            action.run();
            return;
        }
        PromptDialog dialog = new PromptDialog(context);
        dialog.setTitle(StringIds.toast_network_cellular);
        dialog.setPositiveButton(StringIds.video_mode_auto_in_normal_control, (d, which) -> choose(d, 1, action));
        dialog.setNegativeButton(StringIds.video_mode_cellular_data, (d, which) -> choose(d, 2, action));
        dialog.show();
    }

    /** A page that opens on mobile data with no mode chosen asks at once. */
    public static void register(@NonNull Context context, @Nullable String source, @NonNull Runnable action) {
        if (App.networkMonitor().getNetworkStatus().isMobile() && FeedTypes.getMode() == 0) {
            show(context, source, action);
        }
    }

    private static void choose(@NonNull DialogInterface dialog, int mode, @NonNull Runnable action) {
        dialog.dismiss();
        FeedTypes.preferredMode = mode;
        action.run();
    }
}

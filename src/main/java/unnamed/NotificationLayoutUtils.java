package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * Helpers for the custom push notification layouts.
 */
public final class NotificationLayoutUtils {
    private NotificationLayoutUtils() {
    }

    /** From Android 12 the system frames custom content itself, leaving it less room. */
    public static boolean isCompactLayout() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** Colours the title and text so they read on the system's light or dark notification background. */
    public static void applyTheme(@NonNull RemoteViews views) {
        boolean dark = (App.appContext.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        views.setTextColor(ViewIds.title, dark ? Color.WHITE : 0xFF202020);
        views.setTextColor(ViewIds.text, dark ? 0xB3FFFFFF : 0x99000000);
    }
}

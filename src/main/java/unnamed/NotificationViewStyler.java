package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * Colours the text of the news list notification layouts so that it reads on the system's
 * notification background, light or dark.
 */
public final class NotificationViewStyler {
    private NotificationViewStyler() {
    }

    public static void applyCollapsedStyle(@NonNull RemoteViews views) {
        apply(views, ViewIds.title, ViewIds.title_1, ViewIds.title_2);
    }

    public static void applyExpandedStyle(@NonNull RemoteViews views) {
        apply(views, ViewIds.title1, ViewIds.title2, ViewIds.title3);
    }

    private static void apply(@NonNull RemoteViews views, int... titleIds) {
        boolean dark = (App.appContext.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        int primary = dark ? Color.WHITE : 0xFF202020;
        int secondary = dark ? 0xB3FFFFFF : 0x99000000;
        views.setTextColor(ViewIds.push_title, secondary);
        for (int id : titleIds) {
            views.setTextColor(id, primary);
        }
    }
}

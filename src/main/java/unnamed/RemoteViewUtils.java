package unnamed;

import android.os.Build;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

/** Layout changes on notification views that RemoteViews allows. */
public final class RemoteViewUtils {
    private RemoteViewUtils() {
    }

    /** Sets a view's height in pixels; RemoteViews can do this from Android 12, earlier the layout's stays. */
    public static void setHeight(@NonNull RemoteViews views, int viewId, int heightPx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            views.setViewLayoutHeight(viewId, heightPx, TypedValue.COMPLEX_UNIT_PX);
        }
    }
}

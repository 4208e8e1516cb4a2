package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;

/** Pull-to-refresh of the profile page: the "me" container moves under its refresh view. */
public final class RefreshController extends LoadStateHolder {
    public RefreshController(@NonNull RefreshView refreshView, @NonNull View contentView) {
        super(refreshView, contentView);
    }

    public void refresh() {
        startRefresh();
    }

    /** The page's views are going: stops the animation, puts the content back and drops the listener. */
    public void release() {
        cancel();
        setRefreshListener(null);
    }

    public void dispose() {
        release();
    }
}

package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;

/**
 * The pull-to-refresh state of one category page of the start page feed: the gesture handler of
 * the page reports pulls to it, and it moves the page's list and refresh view. A finished refresh
 * leaves the refresh view up with the result's message (ResultCallback12) until hide puts it away.
 */
public final class PullRefreshListener extends LoadStateHolder implements DispatchTarget {
    /** The category whose page this is. */
    @NonNull
    public final String categoryId;

    public PullRefreshListener(@NonNull String categoryId, @NonNull RefreshView refreshView, @NonNull View contentView) {
        super(refreshView, contentView);
        this.categoryId = categoryId;
    }

    /** The page's refresh is over; the refresh view stays until hide. */
    @Override
    public void finish() {
        refreshing = false;
    }

    /** Moves the list back to rest and the refresh view away. */
    public void hide() {
        applyPendingUpdate();
    }

    @Override
    public void execute() {
        hide();
    }
}

package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;

/**
 * The pull-to-refresh state of one category page of the start page feed: the gesture handler of
 * the page reports pulls to it, and it moves the page's list and refresh view.
 */
public final class PullRefreshListener extends LoadStateHolder {
	/** The category whose page this is. */
	@NonNull
	public final String categoryId;

	public PullRefreshListener(@NonNull String categoryId, @NonNull RefreshView refreshView, @NonNull View contentView) {
		super(refreshView, contentView);
		this.categoryId = categoryId;
	}
}

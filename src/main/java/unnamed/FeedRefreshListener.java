package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.FollowTopicsViewHolder;
import com.opera.android.recommendations.newsfeed_adapter.PagingFlingHelper;

/**
 * Follows the paged carousel of a follow-topics card: each settled page is marked in the card's
 * page indicator.
 */
public final class FeedRefreshListener implements PagingFlingHelper.OnPageChangedListener {
    @NonNull
    public final FollowTopicsViewHolder holder;

    public FeedRefreshListener(@NonNull FollowTopicsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageChanged(int pageIndex) {
        holder.indicator.setPageSelected(pageIndex);
    }
}

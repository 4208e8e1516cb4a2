package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.FollowTopicsViewHolder;
import com.opera.android.recommendations.newsfeed_adapter.IntegrateTagsLayoutManager;
import com.opera.android.recommendations.newsfeed_adapter.PagingFlingHelper;

/**
 * After each layout of a follow-topics carousel: the fling helper pages over the laid-out page
 * count from the current page, and the card's indicator shows that many dots with the current one
 * marked.
 */
public final class LayoutPageChangeHandler implements IntegrateTagsLayoutManager.OnPageChangeListener {
    @NonNull
    public final FollowTopicsViewHolder holder;
    @NonNull
    public final PagingFlingHelper pagingHelper;

    public LayoutPageChangeHandler(@NonNull FollowTopicsViewHolder holder, @NonNull PagingFlingHelper pagingHelper) {
        this.holder = holder;
        this.pagingHelper = pagingHelper;
    }

    @Override
    public void onPageChanged(int pageCount, int pageIndex) {
        pagingHelper.resetForPage(pageCount, pageIndex);
        holder.indicator.setPageCount(pageCount);
        holder.indicator.setPageSelected(pageIndex);
    }
}

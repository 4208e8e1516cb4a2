/*
 * Bridges ViewPager2 page events to the feed view model: each scroll-state change updates the view
 * model's idle flag and the pager's swipe switch, and a page selection copies the publisher at
 * that index into the selected-publisher value.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.opera.android.news.newsfeed.PublisherInfo;

import kotlin.collections.CollectionsKt;

public final class FeedPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final FeedViewModelOwner owner;
    public final ViewPager2 pager;

    public FeedPageChangeCallback(FeedViewModelOwner owner, ViewPager2 pager) {
        super();
        this.owner = owner;
        this.pager = pager;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // ViewPager2 reports 0 for idle, so scrollIdle is true only when the pager has stopped.
        this.owner.getViewModel().scrollIdle.setValue(state == 0);
        // User swipes are blocked only while the pager is settling (state 2).
        this.pager.setUserInputEnabled(state != 2);
    }

    @Override
    public final void onPageSelected(int position) {
        FeedViewModel viewModel = this.owner.getViewModel();
        // getOrNull yields null for a position outside the list, e.g. position 5 in a list of 3,
        // so the selection is left unchanged instead of throwing.
        PublisherInfo publisherInfo = CollectionsKt.getOrNull(viewModel.publishers.getValue(), position);
        if (publisherInfo != null) {
            viewModel.selectedPublisher.setValue(publisherInfo);
        }
    }
}

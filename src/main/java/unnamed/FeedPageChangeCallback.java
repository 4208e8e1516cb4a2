package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Copies the pager's scroll state and current page into the owner's view model.
 */
public final class FeedPageChangeCallback extends ViewPager2.e {
    public final FeedViewModelOwner owner;
    public final ViewPager2 pager;

    public FeedPageChangeCallback(FeedViewModelOwner owner, ViewPager2 pager) {
        super();
        this.owner = owner;
        this.pager = pager;
    }

    @Override
    public final void a(int state) {
        // scrollIdle is true only in state 0; any other state stores false.
        MutableValue scrollIdle = this.owner.getViewModel().scrollIdle;
        Boolean isIdle = state == 0;
        scrollIdle.updateState(null, isIdle);
        // User swipes are blocked only while the pager is settling (state 2).
        this.pager.setUserInputEnabled(state != 2);
    }

    @Override
    public final void c(int position) {
        // Selection is left unchanged when the lookup for this position yields null.
        FeedViewModel viewModel = this.owner.getViewModel();
        MutableValue selectedPublisher = viewModel.selectedPublisher;
        PublisherInfo publisherInfo = (PublisherInfo) CollectionsKt.K(position, (List) viewModel.publishers.state.getValue());
        if (publisherInfo != null) {
            selectedPublisher.updateState(null, publisherInfo);
        }
    }
}

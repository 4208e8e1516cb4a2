package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.startpage.layout.feed_specific.StartPageFeedPresenter;

/** Scrolls a feed page to its first content item for its "new articles" tip (FeedScrollController). */
public final class ScrollCallback2 {
    public final StartPageFeedPresenter presenter;

    public ScrollCallback2(StartPageFeedPresenter presenter) {
        this.presenter = presenter;
    }

    public void scrollToTop(@Nullable Runnable onScrolled) {
        presenter.scrollToTop(onScrolled);
    }
}

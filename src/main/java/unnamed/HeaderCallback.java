package unnamed;

import com.opera.android.startpage.layout.feed_specific.StartPageFeedPresenter;

/** Tells a feed page's scroll controller whether the page's list is at its top (nothing scrolled away). */
public final class HeaderCallback {
    public final StartPageFeedPresenter presenter;

    public HeaderCallback(StartPageFeedPresenter presenter) {
        this.presenter = presenter;
    }

    public boolean isAtTop() {
        return presenter.header.scrollOffsetY <= 0;
    }
}

package unnamed;

import com.opera.android.startpage.layout.feed_specific.StartPageFeedPresenter;

/** Kind 0: refreshes a feed page (its "new articles" tip runs it once the list is at the top). */
public final class RefreshCallback implements Runnable {
    public final StartPageFeedPresenter presenter;
    public final int kind;

    public RefreshCallback(StartPageFeedPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                presenter.refresh(null);
        }
    }
}

package unnamed;

import com.opera.android.feednews.FeedNewsBrowserPage;

/**
 * Hands a publisher's following state to an article page. Kind 0 is the state looked up for a
 * newly bound article (applied only while the page still shows it); any other kind applies the
 * state directly.
 */
public final class FollowingStateCallback implements Consumer2<Boolean> {
    public final FeedNewsBrowserPage page;
    public final int kind;

    public FollowingStateCallback(FeedNewsBrowserPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void accept(Boolean following) {
        switch (kind) {
            case 0:
                FeedNewsBrowserPage.onFollowingStateLoaded(page, following);
                return;
            default:
                FeedNewsBrowserPage.applyFollowing(page, following);
                return;
        }
    }
}

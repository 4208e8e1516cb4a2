package unnamed;

import androidx.annotation.NonNull;

/**
 * The login a clip page asks for before it shows or hides the author's related users: once the
 * user is logged in, the page is drawn again for that user (its like, favorite and follow states);
 * the action itself is tapped again.
 */
public final class FollowUserLoginCallback implements FeedAdapter.ApiCallback<SocialUser> {
    @NonNull
    public final ClipDetailFragment fragment;

    public FollowUserLoginCallback(@NonNull ClipDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SocialUser user) {
        fragment.updateViews();
    }

    /** A failed or refused login leaves the page as it is: the page is drawn with what it has. */
    @Override
    public void onError(@NonNull ApiResult error) {
        fragment.updateViews();
    }

    @Override
    public boolean isCancelled() {
        return !fragment.isActive();
    }
}

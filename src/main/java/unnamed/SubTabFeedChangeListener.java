package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A sub tab's listener on the social login: when the signed-in user changes, the page the user
 * sees is loaded again for that user; hidden pages load on their next refresh.
 */
public final class SubTabFeedChangeListener implements FeedHost.UserListener {
    @NonNull
    public final SubTabFragment fragment;

    public SubTabFeedChangeListener(@NonNull SubTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserChanged(@Nullable SocialUser user) {
        FeedViewHolder presenter = fragment.presenter;
        if (presenter != null && fragment.userVisible) {
            presenter.onRefresh();
        }
    }
}

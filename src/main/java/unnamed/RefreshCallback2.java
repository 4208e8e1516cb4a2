package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The end of a social feed reload (SocialFeedsFragment.refreshFeed): the pull-to-refresh indicator, when the page
 * still has one, finishes, and the caller's consumer hears the result.
 */
public final class RefreshCallback2 implements Consumer2<RefreshResult> {
    @NonNull
    public final SocialFeedsFragment fragment;
    @Nullable
    public final Consumer2<RefreshResult> consumer;

    public RefreshCallback2(@NonNull SocialFeedsFragment fragment, @Nullable Consumer2<RefreshResult> consumer) {
        this.fragment = fragment;
        this.consumer = consumer;
    }

    @Override
    public void accept(RefreshResult result) {
        PullToRefreshController indicator = fragment.pullToRefreshController;
        if (indicator != null) {
            indicator.finishRefresh();
        }
        if (consumer != null) {
            consumer.accept(result);
        }
    }
}

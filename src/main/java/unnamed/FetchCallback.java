/*
 * Adapts a FeedAdapter.ApiCallback to a UserInfoFetcher. Success and error are each forwarded to a
 * static handler on the fetcher, start is ignored, and shouldRetry always answers false.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class FetchCallback implements FeedAdapter.ApiCallback {
    public final UserInfoFetcher fetcher;

    public FetchCallback(UserInfoFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(@NonNull ApiResult apiResult) {
        UserInfoFetcher.handleError(this.fetcher);
    }

    @Override
    public final boolean shouldRetry() {
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object result) {
        UserInfo userInfo = (UserInfo) result;
        UserInfoFetcher.handleSuccess(this.fetcher);
    }
}

package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Waits for the login that blocking or unblocking a user needs, then sends the block request; a
 * failed login is reported to the caller's callback instead.
 */
public final class BlockUserCallback implements FeedAdapter.ApiCallback<SocialUser> {
    @NonNull
    public final FeedHost host;
    public final boolean blocked;
    @NonNull
    public final Context context;
    @NonNull
    public final SocialUser user;
    @Nullable
    public final String reasons;
    @Nullable
    public final String otherReasons;
    @NonNull
    public final FeedHost.CallbackWrapper<Boolean> callback;

    public BlockUserCallback(@NonNull FeedHost host, boolean blocked, @NonNull Context context, @NonNull SocialUser user,
            @Nullable String reasons, @Nullable String otherReasons, @NonNull FeedHost.CallbackWrapper<Boolean> callback) {
        this.host = host;
        this.blocked = blocked;
        this.context = context;
        this.user = user;
        this.reasons = reasons;
        this.otherReasons = otherReasons;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SocialUser loggedInUser) {
        FeedHost.sendBlockRequest(host, user, blocked, reasons, otherReasons, callback);
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        callback.onError(error);
    }
}

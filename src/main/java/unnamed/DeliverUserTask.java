package unnamed;

import androidx.annotation.Nullable;

/** Hands an account's user to a login callback on the thread it is posted to. */
public final class DeliverUserTask implements Runnable {
    public final int kind;
    @Nullable
    public final FeedAdapter.ApiCallback<SocialUser> callback;
    @Nullable
    public final SocialUser user;

    public DeliverUserTask(int kind, @Nullable FeedAdapter.ApiCallback<SocialUser> callback, @Nullable SocialUser user) {
        this.kind = kind;
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void run() {
        if (callback != null && !callback.isCancelled()) {
            callback.onSuccess(user);
        }
    }
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.SocialFollowButton;
import com.opera.android.recommendations.views.ArticleCardViewHolder;

/**
 * Receives the outcome of a follow request started from a card or a follow button. On success the
 * new state stays; on failure the state shown before the tap is put back.
 */
public final class FollowResultCallback implements LikeStateCallback, FeedAdapter.ApiCallback<Object> {
    @Nullable
    public final ArticleCardViewHolder holder;
    @Nullable
    public final SocialFollowButton button;
    @Nullable
    public final UserInfo user;
    public final int kind;
    /** The card the holder showed when the request started; a holder rebound since is left alone. */
    @Nullable
    private Object card;

    public FollowResultCallback(@NonNull ArticleCardViewHolder holder, int kind) {
        this.holder = holder;
        this.card = holder.cardItem;
        this.kind = kind;
        this.button = null;
        this.user = null;
    }

    /** A follow started from a publisher's page (SwitchClickListener2 kind 5), which has no button state to put back. */
    public FollowResultCallback() {
        this.holder = null;
        this.button = null;
        this.user = null;
        this.kind = 0;
    }

    public FollowResultCallback(@NonNull SocialFollowButton button, @NonNull UserInfo user) {
        this.button = button;
        this.user = user;
        this.kind = 1;
        this.holder = null;
    }

    /** The card's follow request ended; a failure undoes the state the card applied at once. */
    @Override
    public void accept(Boolean success) {
        ArticleCardViewHolder h = holder;
        if (h == null) {
            if (Boolean.TRUE.equals(success)) {
                onSuccess(null);
            } else {
                revertButton();
            }
            return;
        }
        if (h.cardItem != card) {
            return;
        }
        h.followInProgress = false;
        if (!Boolean.TRUE.equals(success)) {
            h.applyFollowState(!h.following);
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (button != null && user != null) {
            SocialFollowButton.applyFollowChange(button, user);
            EventDispatcher2.post(new FollowEvent(user));
        } else if (holder != null && holder.cardItem == card) {
            holder.followInProgress = false;
        }
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        if (holder != null) {
            accept(false);
        } else {
            revertButton();
        }
    }

    private void revertButton() {
        if (button != null && user != null) {
            user.following ^= true;
            button.refreshAppearance();
        }
    }
}

package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * Keeps the hashtag's follow flag and button in step with follow requests.
 */
public final class FollowToggleCallback implements FeedAdapter.Callback {
    public final OwnerLoadCallback owner;

    public FollowToggleCallback(OwnerLoadCallback p) {
        this.owner = p;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void toggleFollowState() {
        HashTagRequest owner = this.owner.owner;
        // Flips the local flag, so each call reverses the previous one.
        owner.hashTag.followed = !owner.hashTag.followed;
    }

    @Override
    public final void onFollowError(@NonNull ApiResult error) {
        HashTagRequest owner = this.owner.owner;
        // A flag reading followed shows the unfollow-failure text; otherwise the follow-failure
        // text. Either is shown with duration 2500.
        Toast2.makeText(App.appContext, owner.hashTag.followed ? StringIds.video_unfollow_fail :
                StringIds.video_follow_fail, 2500).show(false);
    }

    @Override
    public final boolean isEnabled() {
        // Always reports disabled.
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object result) {
        Boolean res = (Boolean) result;
        OwnerLoadCallback owner = this.owner;
        // The result value is ignored. The button is updated from the local flag only while the
        // owner is attached.
        if (owner.owner.isAttached()) {
            HashTagRequest rtag = owner.owner;
            rtag.updateFollowButton(owner.owner.hashTag.followed);
        }
    }
}

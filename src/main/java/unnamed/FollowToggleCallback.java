package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * Keeps the hashtag's follow flag and button in step with follow requests (FeedAdapter.Callback),
 * or takes the result of a media follow toggle that is already shown on screen, where true keeps
 * the change (Consumer2).
 */
public final class FollowToggleCallback implements FeedAdapter.Callback, Consumer2<Boolean> {
    public final OwnerLoadCallback owner;
    public final View view;
    public final UserProfileFragment fragment;

    public FollowToggleCallback(OwnerLoadCallback p) {
        this.owner = p;
        this.view = null;
        this.fragment = null;
    }

    public FollowToggleCallback(UserProfileFragment fragment, View view) {
        this.owner = null;
        this.view = view;
        this.fragment = fragment;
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

    @Override
    public final void accept(Boolean result) {
        if (result) {
            if (fragment.isReady()) {
                view.setEnabled(true);
            }
            // publisherInfo must be set on this path, because it is read without a check.
            BaseFragment.getNewsFeedBackend().setPublisherFollow(fragment.publisherInfo,
                                                                 fragment.publisherInfo.subscribable);
        } else {
            // On failure the toggle is undone, and the count never drops below zero. After the
            // undo, mediaFollowed being true means an unfollow failed.
            fragment.userData.mediaFollowed = !fragment.userData.mediaFollowed;
            if (fragment.userData.mediaFollowed) {
                fragment.userData.mediaFollower++;
            } else if (fragment.userData.mediaFollower > 0) {
                fragment.userData.mediaFollower--;
            }
            if (fragment.isReady()) {
                fragment.bindMediaProfile(fragment.userData);
                view.setEnabled(true);
                if (fragment.getActivity() != null) {
                    fragment.showToast(fragment.userData.mediaFollowed
                                               ? R.string.video_unfollow_fail
                                               : R.string.video_follow_fail);
                }
            }
        }
    }
}

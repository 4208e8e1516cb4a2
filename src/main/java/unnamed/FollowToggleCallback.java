package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.BaseFragment;

/**
 * Keeps the tag page's follow button in step with a follow request (FeedHost.toggleFollowTag: the button
 * shows the new state at once, and the state the tag holds after the answer or a failure),
 * or takes the result of a media follow toggle that is already shown on screen, where true keeps
 * the change (Consumer2).
 */
public final class FollowToggleCallback implements SocialApi.TaskCallback<Boolean>, Consumer2<Boolean> {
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
    public final void onStarted() {
        TagDetailFragment owner = this.owner.owner;
        if (owner.isAttached() && owner.tagData != null) {
            owner.updateFollowButton(!owner.tagData.following);
        }
    }

    @Override
    public final void onError(@NonNull ApiResult error) {
        TagDetailFragment owner = this.owner.owner;
        // The tag keeps its state on failure: a tag reading followed shows the unfollow-failure
        // text; otherwise the follow-failure text. Either is shown with duration 2500.
        Toast2.makeText(App.appContext, owner.tagData.following ? StringIds.video_unfollow_fail :
                StringIds.video_follow_fail, 2500).show(false);
        onSuccess(owner.tagData.following);
    }

    @Override
    public final void onSuccess(Boolean result) {
        OwnerLoadCallback owner = this.owner;
        // The result value is ignored. The button is updated from the tag's flag (the request
        // flips it on success) only while the owner is attached.
        if (owner.owner.isAttached()) {
            TagDetailFragment rtag = owner.owner;
            rtag.updateFollowButton(owner.owner.tagData.following);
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

package unnamed;

import android.view.View;

/**
 * Result of a media follow toggle that is already shown on screen; true keeps the change.
 */
public final class FollowToggleCallback implements Consumer2<Boolean> {

    public final View view;
    public final UserProfileFragment fragment;

    public FollowToggleCallback(UserProfileFragment fragment, View view) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Boolean result) {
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
                fragment.userData.mediaFollowers++;
            } else if (fragment.userData.mediaFollowers > 0) {
                fragment.userData.mediaFollowers--;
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

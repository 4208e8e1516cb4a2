package unnamed;

import com.opera.android.BaseFragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;

/**
 * Runs a social follow: the change is shown before the request, and the button stays disabled
 * until an outcome arrives.
 */
public final class FollowActionCallback2 extends BaseFragment.FollowCallback {

    public final UserProfileFragment fragment;
    public final View view;

    public FollowActionCallback2(UserProfileFragment fragment, View view) {
        // FollowCallback is an inner class of BaseFragment, so the fragment is passed as its
        // enclosing instance.
        fragment.super();
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onFollowRequested() {
        // The change is shown before the request; the follower count never drops below zero.
        fragment.userData.followed =
                !fragment.userData.followed;
        if (fragment.userData.followed) {
            fragment.userData.followers++;
        } else if (fragment.userData.followers > 0) {
            fragment.userData.followers--;
        }
        if (fragment.isReady()) {
            view.setEnabled(false);
            fragment.bindSocialProfile(fragment.userData);
        }
    }

    @Override
    public final void onFollowSuccess(@NonNull Object response) {
        // Reports the state after the toggle, as "follow" or "unFollow".
        BaseFragment.getNewsFeedBackend().sendLocationTracking(fragment.userData,
                                                  fragment.userData.followed ? "follow"
                                                          : "unFollow", "profile_page_for_other");
        UserProfileFragment.syncPublisherFollow(fragment);
        if (BaseFragment.getNewsFeedBackend().feedHost
                                .isLoggedIn() && BaseFragment.getNewsFeedBackend().feedHost
                                                                        .session != null) {
            // Posting the signed-in user's id makes an open profile of that user reload through
            // onUserChanged.
            EventDispatcher2.post(
                    new LabelHolder(BaseFragment.getNewsFeedBackend().feedHost
                                                        .session.title));
        }
        EventDispatcher2.post(new ProfileChangedEvent(fragment.userData));
        view.setEnabled(true);
    }

    @Override
    public final void onFollowFailed() {
        fragment.bindSocialProfile(fragment.userData);
        view.setEnabled(true);
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.showToast(fragment.userData.followed ? R.string.video_unfollow_fail
                                   : R.string.video_follow_fail);
    }

    @Override
    public final void onFollowError(@NonNull Object error) {
        // Only re-enables the button; the state and counts stay as toggled.
        view.setEnabled(true);
    }

    @Override
    public final void updateFollowFlag(@NonNull ApiResult response) {
        // Flips state and count the same way onFollowRequested does, so running both restores the
        // earlier values.
        fragment.userData.followed =
                !fragment.userData.followed;
        if (fragment.userData.followed) {
            fragment.userData.followers++;
        } else if (fragment.userData.followers > 0) {
            fragment.userData.followers--;
        }
    }
}

/*
 * Tracks one follow or unfollow request for the profile page. onStart flips user.following right
 * away, then disables the button, redraws it and broadcasts the change. onError flips the flag
 * back, re-enables the button and shows a failure toast. onSuccess broadcasts the settled state,
 * and onFinished re-enables the button and redraws the notification icon.
 */
package unnamed;

import com.opera.android.BaseFragment;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;

public final class FollowCallback extends BaseFragment.Callback {
    public final ClipUserPostsFragment fragment;
    public final FeedHost socialManager;

    public FollowCallback(ClipUserPostsFragment fragment, FeedHost socialManager) {
        fragment.super();
        this.fragment = fragment;
        this.socialManager = socialManager;
    }

    @Override
    public void onStart() {
        if(fragment.user == null) {
            return;
        }
        // update following state and network request state
        fragment.user.following = !fragment.user.following;
        // When no one is logged in the flag still flips, but the button and the broadcast are
        // skipped.
        if(!fragment.feedHost.isLoggedIn()) {
            return;
        }
        fragment.followButton.setEnabled(false);
        fragment.updateFollowButton();
        EventDispatcher2.post(new UserChangedEvent(fragment.user));
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        if(fragment.user == null) {
            return;
        }
        // update following state
        fragment.user.following = !fragment.user.following;
        onFailed();
    }

    public void onFailed() {
        fragment.followButton.setEnabled(true);
        fragment.showToast(StringIds.text_for_bind_fail);
        fragment.updateFollowButton();
    }

    @Override
    public void onSuccess(@NonNull Object result) {
        if(fragment.user != null) {
            if(socialManager.account != null) {
                // Also announces the account's own userId, for the current user's side of the
                // relation.
                EventDispatcher2.post(new LabelHolder(socialManager.account.userId));
            }
            EventDispatcher2.post(new UserChangedEvent(fragment.user));
            if (fragment.adapterItem != null) {
                // The originating feed item, if any, is told to redraw with the new state.
                fragment.adapterItem.notifyChanged();
            }
        }
    }

    @Override
    public void onFinished() {
        fragment.followButton.setEnabled(true);
        ClipUserPostsFragment.updateNotificationIcon(fragment);
    }
}

/*
 * The second step of followUser. Once the login step succeeds, and if the page still has a context
 * and a user, it sends one follow request for that user through the endpoint's API. A wrapped
 * FollowCallback receives the start, result and end of that request. If the endpoint check fails,
 * no request is sent.
 */
package unnamed;

import com.opera.android.BaseFragment;

import androidx.annotation.NonNull;

public final class UserLoadCallback extends BaseFragment.ResultCallback {
    public final ClipUserPostsFragment fragment;
    public final FeedHost socialManager;
    public final FollowCallback followCallback;

    public UserLoadCallback(ClipUserPostsFragment fragment, FeedHost socialManager, FollowCallback followCallback) {
        fragment.super();
        this.fragment = fragment;
        this.socialManager = socialManager;
        this.followCallback = followCallback;
    }

    @Override
    public void onSuccess(@NonNull Object value) {
        if(fragment.getHostContext() != null && fragment.user != null) {
            // The request names the relation before the toggle (following asks to unfollow);
            // followCallback.onStart flips the user's flag once the request starts.
            if (FeedHost.checkEndpoint(socialManager.endpoint, followCallback)) {
                socialManager.apiFactory.create(socialManager.endpoint, socialManager.account)
                        .followUser(fragment.user.userId, fragment.user.following ? 1 : 0, socialManager.new CallbackWrapper(followCallback));
            }
        }
    }
}

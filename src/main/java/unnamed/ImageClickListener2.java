package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedbackOrigin;

/**
 * A profile's button, by kind.
 * Kind 2 (ProfileFragment, squad on): the Me page's publish button opens the new-post sheet.
 * Kind 3 (UserProfileFragment, media account): on the user's own profile it opens the media account page; on
 * another's it follows or unfollows the account at once on screen and sends the change, which FollowToggleCallback
 * keeps or undoes.
 */
public final class ImageClickListener2 implements View.OnClickListener {
    @NonNull
    public final Object target;
    public final int kind;

    public ImageClickListener2(@NonNull Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                PostTypeDialogs.showPostTypeSheet(null, App.appState().getNewsFeedBackend().userInfoSync,
                        ((ProfileFragment) target).getContext(), "float_bar_me", null);
                break;
            case 3: {
                UserProfileFragment fragment = (UserProfileFragment) target;
                if (fragment.isSelf) {
                    MediaAccountFragment.showRegistration("media_profile");
                    return;
                }
                if (fragment.publisherInfo == null) {
                    fragment.publisherInfo = fragment.userData.toPublisherInfo(true);
                    fragment.publisherInfo.feedbackInfo.origin = FeedbackOrigin.MEDIA_ACCOUNT_PROFILE;
                }
                UserInfo user = fragment.userData;
                boolean follow = !user.mediaFollowed;
                user.mediaFollowed = follow;
                if (follow) {
                    user.mediaFollower++;
                } else if (user.mediaFollower > 0) {
                    user.mediaFollower--;
                }
                fragment.bindMediaProfile(user);
                view.setEnabled(false);
                fragment.getNewsFeedBackend().followPublisher(fragment.publisherInfo, follow,
                        new FollowToggleCallback(fragment, view));
                break;
            }
        }
    }
}

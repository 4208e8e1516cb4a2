package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.utilities.StringUtils;

/** Shows the follower count of the live video's author once the author's profile has loaded. */
public final class FollowersCountCallback implements FeedAdapter.ApiCallback<SocialUser> {
    @NonNull
    public final TextView followersView;
    @NonNull
    public final Context context;

    public FollowersCountCallback(@NonNull TextView followersView, @NonNull Context context) {
        this.followersView = followersView;
        this.context = context;
    }

    @Override
    public void onSuccess(SocialUser user) {
        if (user == null) {
            return;
        }
        followersView.setText(StringUtils.formatCount(user.followers) + " " + context.getString(StringIds.video_followers_count));
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        followersView.setText(null);
    }
}

package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

/**
 * The yes button of the "unfollow?" prompt of a followed clip tag (FeedHost.toggleFollowTag): tells
 * the callback the request starts and sends it (followTag unfollows a followed tag).
 */
public final class TagUnfollowConfirmListener implements DialogInterface.OnClickListener {
    @NonNull
    public final FeedHost host;
    @NonNull
    public final SocialApi.TaskCallback<Boolean> followCallback;
    @NonNull
    public final SocialApi api;
    @NonNull
    public final TagData tag;

    public TagUnfollowConfirmListener(@NonNull FeedHost host, @NonNull SocialApi.TaskCallback<Boolean> followCallback,
            @NonNull SocialApi api, @NonNull TagData tag) {
        this.host = host;
        this.followCallback = followCallback;
        this.api = api;
        this.tag = tag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        followCallback.onStarted();
        api.followTag(tag, host.new CallbackWrapper<>(followCallback));
    }
}

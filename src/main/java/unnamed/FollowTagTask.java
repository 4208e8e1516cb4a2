package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Following a hash tag of a list (HashTagsSection) once the login it needs has succeeded: the tag is
 * followed or, after the confirmation, unfollowed, and its row is drawn again with the new state.
 */
public final class FollowTagTask implements FeedAdapter.ApiCallback<SocialUser> {
    @NonNull
    public final BaseListener list;
    @NonNull
    public final ListItem2<?> item;
    @NonNull
    public final Context context;
    @NonNull
    public final TagData tag;

    public FollowTagTask(@NonNull BaseListener list, @NonNull ListItem2<?> item, @NonNull Context context, @NonNull TagData tag) {
        this.list = list;
        this.item = item;
        this.context = context;
        this.tag = tag;
    }

    @Override
    public void onSuccess(SocialUser user) {
        list.feedHost.toggleFollowTag(context, tag, new SocialApi.TaskCallback<Boolean>() {
            @Override
            public void onStarted() {
                list.refreshItem(item);
            }

            @Override
            public void onSuccess(Boolean following) {
                list.refreshItem(item);
            }

            @Override
            public void onError(@NonNull ApiResult error) {
                list.refreshItem(item);
            }
        });
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        list.refreshItem(item);
    }
}

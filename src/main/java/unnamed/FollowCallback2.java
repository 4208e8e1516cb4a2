package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.BaseFragment;

/**
 * Result handler for follow requests from the discover list.
 */
public final class FollowCallback2 extends BaseFragment.Callback<Object>
{
    public final DiscoverSuggestionItem outer;
    public final ListItem2<?> item;

    public FollowCallback2(DiscoverSuggestionItem outer, ListItem2<?> item)
    {
        outer.super();
        this.outer = outer;
        this.item = item;
    }

    @Override
    public final void onSuccess(@NonNull Object o)
    {
        FeedHost socialManager = App.appState().getNewsFeedBackend().feedHost;
        // The label event needs a normal login and an account; otherwise success does nothing.
        if(socialManager.isLoggedIn()
                && socialManager.account != null)
        {
            com.opera.android.EventDispatcher2.post(new LabelHolder(socialManager.account.userId));
        }
    }

    @Override
    public final void onError(@NonNull ApiResult error)
    {
        // The message follows isFollowing: a following user shows the unfollow error. Other data
        // types show no error.
        if(item.data instanceof UserInfo)
            outer.showError(((UserInfo)item.data).following
                ? StringIds.video_unfollow_fail
                : StringIds.video_follow_fail);
        else if(item.data instanceof FriendsSummary)
            outer.showError(StringIds.video_follow_fail);
    }
}

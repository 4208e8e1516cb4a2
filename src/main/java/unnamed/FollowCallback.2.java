package unnamed;

import androidx.annotation.NonNull;

/**
 * Result handler for follow requests from the discover list.
 */
public final class FollowCallback extends BaseFragment.RequestCallback
{
	public final DiscoverSuggestionItem outer;
	public final ListItem2<?> item;

	public FollowCallback(DiscoverSuggestionItem outer, ListItem2<?> item)
	{
		outer.super();
		this.outer = outer;
		this.item = item;
	}

	@Override
	public final void onFollowSuccess(@NonNull Object o)
	{
		var response = (ApiClient.Response)o;

		// The label event needs a normal login and an account; otherwise success does nothing.
		if(BaseFragment.getManager().socialManager.isNormalLogin()
				&& BaseFragment.getManager().socialManager.account != null)
		{
			com.opera.android.EventDispatcher2.post(new LabelHolder(BaseFragment.getManager().socialManager.account.profile));
		}
	}

	@Override
	public final void onFollowFailure()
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

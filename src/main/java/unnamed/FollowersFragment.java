/*
 * Shows the followers of one user in a feed list. On creation it logs whether that user is the
 * current user. It lazily creates a FollowersListener as its item source, whose load, refresh and
 * load-more calls all ask feedHost.loadFollowers for this user and hand the results to a
 * FollowersLoadCallback. Item actions handle follow and profile-open clicks here before always
 * passing the action on to the superclass.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FollowersFragment extends FeedItemHolder
{
	@Nullable
	public FollowersListener presenterListener;
	@NonNull
	public final UserInfo user;

	public FollowersFragment(@NonNull UserInfo userInfo)
	{
		this.user = userInfo;
	}

	@Override
	public final void onCreate(@Nullable Bundle bundle)
	{
		super.onCreate(bundle);
		AnalyticsLogger.logEvent("people_follower_for_".concat(BaseFragment.getNewsFeedBackend().feedHost.isCurrentUser(this.user.userId) ? "self" : "other"));
	}

	@Nullable
	public final String getTitle(@NonNull Context context) {
		return context.getString(StringIds.video_followers_count);
	}

	@Override
	@NonNull
	public final ItemDataSource getItemList()
	{
		// Created on the first request and reused afterwards, so every caller gets the same item
		// source.
		if (this.presenterListener == null) {
			this.presenterListener = new FollowersListener();
		}
		return this.presenterListener;
	}

	@Override
	public final void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> feedAdapter4)
	{
		super.registerItemTypes(feedAdapter4);
		// USER items are shown with UserViewHolder.FACTORY.
		feedAdapter4.registerViewFactory(AdFlags.USER, UserViewHolder.FACTORY);
	}

	@Override
	public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> actionTarget, @NonNull View view, @NonNull ListItem2<?> listItem2, @NonNull String action)
	{
		if (action.equals("follow")) {
			Object data = listItem2.data;
			if (data instanceof UserInfo) {
				UserInfo userInfo = (UserInfo) data;
				// The follow source uses the same self or other suffix as the event logged in
				// onCreate.
				String source = BaseFragment.getNewsFeedBackend().feedHost.isCurrentUser(this.user.userId) ? "people_follower_for_self" : "people_follower_for_other";
				BaseListener.follow(view.getContext(), listItem2, source, this, userInfo, null, getFeedItemCount());
			}
		} else if (action.equals("holder")) {
			// The cast below relies on this type check. USER items carry a UserInfo as data, as
			// FollowersLoadCallback builds them.
			if (listItem2.type == AdFlags.USER) {
				FeedHost socialApi = BaseFragment.getNewsFeedBackend().feedHost;
				UserInfo clickedUser = (UserInfo) listItem2.data;
				// Tapping the current user opens their own profile. Any other user opens a
				// UserProfileFragment.
				if (socialApi.isCurrentUser(clickedUser.userId)) {
					OwnProfileNavigator.open();
				} else {
					DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new UserProfileFragment(clickedUser, 1), true));
				}
			}
		}
		// Reached for every action, including unhandled ones, so the superclass always sees it.
		super.onItemAction(actionTarget, view, listItem2, action);
	}

	public final class FollowersListener extends BaseListener
	{
		@Override
		public final void loadMore(@NonNull ListItem2<LoadMoreInfo> listItem2, @Nullable ItemDataSource.ListResultListener listResultListener)
		{
			// Only LOAD_MORE items trigger a fetch. The listener must be an ItemDataSource.ListResultListener.
			if (listItem2.type == AdFlags.LOAD_MORE) {
				// Passes the item's LoadMoreInfo where refresh and loadData pass null, with the
				// flag false.
				feedHost.loadFollowers(FollowersFragment.this.user, listItem2.data, false, new FollowersLoadCallback(listResultListener));
			}
		}

		@Override
		public final void refresh(@Nullable ContentListListener contentListListener)
		{
			// refresh and loadData both pass null and differ only in the boolean flag, which is
			// true here.
			feedHost.loadFollowers(FollowersFragment.this.user, null, true, new FollowersLoadCallback(contentListListener));
		}

		@Override
		public final void loadData(@Nullable FeedLoadCallback feedLoadCallback)
		{
			feedHost.loadFollowers(FollowersFragment.this.user, null, false, new FollowersLoadCallback(feedLoadCallback));
		}
	}
}

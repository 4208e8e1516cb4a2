/*
 * A list page of people to follow, fed either by suggested users (source "SUGGESTION") or by
 * Facebook friends (source "FACEBOOK"). The inner FeedAdapter turns refresh, loadData and loadMore
 * into feedHost requests with callbacks that build rows, while onItemAction handles follow,
 * follow-all, remove and profile-open taps on those rows. remove_follow keeps section rows in step
 * with the users left, and a fully emptied list triggers a refresh.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class DiscoverSuggestionItem extends FeedItemHolder
{
	@NonNull
	public final String source;
	@Nullable
	public FeedAdapter adapter;
	/** The page key the list's impressions are tracked under (getFeedId). */
	@NonNull
	public final String pageKey;

	public DiscoverSuggestionItem(@NonNull String source)
	{
		// Any source other than "SUGGESTION" gets the Facebook key, for example "FACEBOOK" becomes
		// "discover_facebook".
		this.pageKey = source.equals("SUGGESTION") ? "discover_suggested" : "discover_facebook";
		this.source = source;
	}

	@NonNull
	@Override
	public final String getFeedId()
	{
		return pageKey;
	}

	/** Tells the user that a follow request failed (FollowCallback2). */
	public final void showError(int message)
	{
		// Nothing is shown once the page is detached and has no context.
		if(getContext() != null)
			Toast2.makeText(getContext(), message, 2500).show(false);
	}

	@NonNull
	@Override
	public final FeedAdapter getItemList()
	{
		// Created lazily on first use and then reused, so every caller works on the same rows.
		if(adapter == null)
			adapter = new FeedAdapter();
		return adapter;
	}

	@Override
	public final void onResume()
	{
		// The base resume runs first. After it, a LOGIN row at the top of a non-empty list while
		// the user is now logged in means the list is stale, so it is reloaded. The emptiness
		// check keeps getItem(0) from running on an empty list.
		super.onResume();

		// Handle login status change.
		if(BaseFragment.getNewsFeedBackend().userInfoSync.isLoggedIn() && !getItemList().items.isEmpty()
				&& ((ListItem2<?>)getItemList().getItem(0)).type == AdFlags.LOGIN)
			refresh(null);
	}

	public final class FeedAdapter extends BaseListener
	{
		/** The page this list belongs to. */
		public final DiscoverSuggestionItem outer = DiscoverSuggestionItem.this;
		/**
		 * Removed from the list and cleared by remove_follow once no recommendType 0 user is left.
		 */
		@Nullable
		public ListItem2<?> pendingFollowAll = null;
		/**
		 * Removed from the list and cleared by remove_follow once no recommendType 1 user is left.
		 */
		@Nullable
		public ListItem2<?> pendingLabel = null;

		/** Whether a load's rows still have somewhere to go: a listener waits and the page is still added. */
		public final boolean canDeliver(@Nullable ItemDataSource.ListResultListener listener)
		{
			return listener != null && isAdded();
		}

		@Override
		public final void refresh(@Nullable ContentListListener listener)
		{
			if(!canDeliver(listener))
				return;

			// A source that is neither "SUGGESTION" nor "FACEBOOK" sends no request, and the
			// listener is never called.
			if(source.equals("SUGGESTION"))
				feedHost.loadSuggestedUsers(null, true, new SuggestionsCallback(this, listener));
			else if(source.equals("FACEBOOK"))
				feedHost.loadFacebookFriends(new FacebookFriendsCallback(listener), true);
		}

		@Override
		public final void loadData(@Nullable FeedLoadCallback callback)
		{
			if(!canDeliver(callback))
				return;

			if(source.equals("SUGGESTION"))
				feedHost.loadSuggestedUsers(null, false, new SuggestionsCallback2(this, callback));
			else if(source.equals("FACEBOOK"))
				feedHost.loadFacebookFriends((unnamed.FeedAdapter.ApiCallback) new FriendsListCallback(this, callback), false);
		}

		@Override
		public final void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ItemDataSource.ListResultListener listener)
		{
			// Only LOAD_MORE rows continue a list, and they always page suggested users, whatever
			// the source.
			if(item.type == AdFlags.LOAD_MORE)
			{
				LoadMoreInfo loadMore = item.data;
				feedHost.loadSuggestedUsers(loadMore, false, new LoadMoreCallback(listener));
			}
		}
	}

	@Override
	public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> target, @NonNull View view, @NonNull ListItem2<?> item, @NonNull String action)
	{
		// Built for every action but used only by follow_all.
		var callback = new FollowCallback2(this, item);
		var adapter = getItemList();
		switch(action)
		{
			case "follow":
			{
				if(item.data instanceof UserInfo)
				{
					var userInfo = (UserInfo)item.data;
					// Any source other than "FACEBOOK" is tracked as a suggestion.
					String eventType =  source.equals("FACEBOOK") ? "people_facebook" : "people_suggestion";

					BaseListener.follow(view.getContext(), item, eventType, this, userInfo, null, getFeedItemCount());
				}
				break;
			}
			case "follow_all":
			{
				if(item.data instanceof FriendsSummary)
				{
					FollowAllCallback followAllCallback = new FollowAllCallback(adapter, callback);
					FeedHost manager = adapter.feedHost;
					request:
					{
						// If the endpoint check or the readiness check fails, no request is sent;
						// the impression below is still queued.
						if(FeedHost.checkEndpoint(manager.endpoint, followAllCallback))
						{
							SocialApi client = manager.apiFactory.create(manager.endpoint, manager.account);
							if(client.checkReady(followAllCallback))
							{
								Uri.Builder builder = client.baseUri().appendEncodedPath("social/v1/activity/follow_all");
								JSONObject object = new JSONObject();
								try
								{
									// org.json removes a key that is put with a null value, so the
									// body sent carries only follow_type.
									object.put("country_prefix", null);
									object.put("follow_type", "facebook");
								}
								catch(JSONException e)
								{
									// Leaving the labelled block skips sending the request but not
									// the impression tracking after it.
									break request;
								}
								SocialApi.Request request = client.post(builder.build(), object.toString());
								SocialApi.ResponseHandler<Boolean> handler = new SocialApi.ResponseHandler<>(new ResponseParsers.Ignore(), followAllCallback);
								// The response body is ignored by the parser; the result goes to
								// followAllCallback.
								client.dispatcher.enqueue(request, handler, followAllCallback);
							}
						}
					}
					BaseFragment.getNewsFeedBackend().feedTracker.enqueueImpression(new FeedbackTracker.BasicStyledEvent(61, "follow_all", "people_facebook"), false);
				}
				break;
			}
			case "remove_follow":
			{
				if(item.data instanceof UserInfo)
				{
					// The row is removed at once, before the server call, and the counts below see
					// the list without it.
					adapter.remove(item);

					String uid = ((UserInfo)item.data).userId;
					String filterSource = source.equals("FACEBOOK") ? "facebook" : "all";
					// Any source other than "FACEBOOK" asks the server to delete from "all".
					adapter.feedHost.deleteRecommendation(uid, filterSource, new RemoveRecommendCallback());

					// Drop the section items whose user group became empty.
					int recomCount = 0;
					int facebookCount = 0;

					// Only recommendType 0 and 1 are counted; any other value is in neither group.
					for(ListItem2<?> entry : (ArrayList<ListItem2<?>>)getItemList().items)
					{
						if(entry.type == AdFlags.USER)
						{
							// This local shadows the source field inside the loop: here it is the
							// user's recommendType, not the page source.
							int source = ((UserInfo)entry.data).recommendType;
							if(source == 0)
								recomCount++;
							else if(source == 1)
								facebookCount++;
						}
					}

					// No recommendType 0 user is left, so the item held in pendingFollowAll goes too.
					// remove may get null if it was already dropped.
					if(recomCount == 0)
					{
						adapter.remove(adapter.pendingFollowAll);
						adapter.pendingFollowAll = null;
					}

					if(facebookCount == 0)
					{
						adapter.remove(adapter.pendingLabel);
						adapter.pendingLabel = null;
					}

					// For example, removing the last user of both groups leaves both counts at 0,
					// so the page reloads from the server.
					if(recomCount == 0 && facebookCount == 0)
						refresh(null);
				}
				break;
			}
			case "holder":
			{
				if(item.type == AdFlags.USER)
				{
					UserInfo user = (UserInfo)item.data;
					var socialManager = BaseFragment.getNewsFeedBackend().userInfoSync;

					// Tapping one's own entry opens the own-profile screen rather than a profile
					// page.
					if(socialManager.isCurrentUser(user.userId))
						OwnProfileNavigator.open();
					else
					{
						DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new UserProfileFragment(user, 1), true));
					}
				}
				break;
			}
		}
		// Runs after every action, including ones not handled above.
		super.onItemAction(target, view, item, action);
	}

	@Override
	public final void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> factories)
	{
		super.registerItemTypes(factories);
		// Only the user row layout depends on the source; the follow-all, label and load-more
		// factories are the same for both.
		if(source.equals("SUGGESTION"))
			factories.registerViewFactory(AdFlags.USER, UserViewHolder.SUGGESTION_FACTORY);
		else
			factories.registerViewFactory(AdFlags.USER, UserViewHolder.FACEBOOK_FACTORY);
		factories.registerViewFactory(AdFlags.FOLLOW_ALL_FACEBOOK_FRIENDS, FollowAllViewHolder.DIVIDER_DECORATION);
		factories.registerViewFactory(AdFlags.LABEL, LabelItemView.factory);
		factories.registerViewFactory(AdFlags.LOAD_MORE, LoadMoreViewHolder.FACTORY);
	}
}

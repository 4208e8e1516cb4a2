/*
 * Follow button for an author. A click needs the social account to be logged in, and otherwise
 * starts a login flow with a LoginFollowCallback. When logged in, performFollowToggle flips the
 * author's following flag at once and sends the matching follow or unfollow request with a
 * FollowResultCallback. applyFollowChange redraws the button from followItem and styles, queues a
 * follow or unfollow feedback event, and reports the action with the button's sourceId, followTask
 * and trackingLabel.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import unnamed.CachedRequest;
import unnamed.LoginFollowCallback;
import unnamed.StringIds;
import unnamed.KeyedEntry;
import unnamed.DrawableResources;
import unnamed.UserInfo;
import unnamed.FollowResultCallback;
import unnamed.FeedbackTracker;
import unnamed.SerializedRequest;
import unnamed.TypedValueHolder;
import unnamed.FeedHost;
import unnamed.ColorResources2;

public class SocialFollowButton extends StylingTextView
{
	/**
	 * The author whose following flag drives the look. refreshAppearance does nothing while this,
	 * styles or feedbackOrigin is null.
	 */
	@Nullable public UserInfo followItem;
	/**
	 * performFollowToggle does nothing while this is null; it is also passed to reportPlayback.
	 */
	@Nullable public KeyedEntry<?> followTask;
	@Nullable public int sourceId;
	@Nullable public FeedbackOrigin feedbackOrigin;
	@Nullable public String trackingLabel;
	@Nullable public FollowStyle styles;

	public static final int DEFAULT_STATE;

	static {
		DEFAULT_STATE = 0;
	}

	public SocialFollowButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@NonNull
	private static NewsFeedBackend getBackend() {
		return App.appState().getNewsFeedBackend();
	}

	@NonNull
	private static FeedHost getSocialManager() {
		return App.appState().getNewsFeedBackend().userInfoSync;
	}

	public static void onFollowClicked(SocialFollowButton button, UserInfo item) {
		if (!getSocialManager().isLoggedIn()) {
			getSocialManager().startLogin(
					new LoginFollowCallback(button, item),
					button.getContext(), null,
					"live_cinema_page", 9,
					0);
		} else {
			button.performFollowToggle(item);
		}
	}

	public static void applyFollowChange(SocialFollowButton button, UserInfo item) {
		// Feedback is always tagged as coming from the live delegate page, whatever feedbackOrigin
		// holds.
		FeedbackOrigin feedFeedbackOrigin = FeedbackOrigin.LIVE_DELEGATE_PAGE;
		// The flag's current value decides both the feedback event type and the action name
		// reported below.
		boolean isFollowing = item.following;
		button.refreshAppearance();
		if (isFollowing) {
			FeedbackTracker tracker = getBackend().feedTracker;
			tracker.enqueueImpression(new FeedbackTracker.FollowActionEvent(23, item, feedFeedbackOrigin), false);
		} else {
			FeedbackTracker tracker = getBackend().feedTracker;
			tracker.enqueueImpression(new FeedbackTracker.UnfollowActionEvent(24, item, feedFeedbackOrigin), false);
		}
		getBackend().reportPlayback(button.sourceId, button.followTask,
				isFollowing ? "follow_author" : "unfollow_author", button.trackingLabel);
	}

	public final void performFollowToggle(@NonNull UserInfo item) {
		// Without a followTask nothing is flipped or sent.
		if (this.followTask == null) return;

		FeedHost socialManager = getSocialManager();
		// The flag flips before the request is made, so following already holds the new state.
		item.following   ^= true;
		boolean following = item.following;
		FollowResultCallback callback = new FollowResultCallback(this, item);
		String userId = item.userId;
		// The request is sent only when checkEndpoint accepts the endpoint with this callback.
		if (FeedHost.checkEndpoint(socialManager.endpoint, callback)) {
			// The request names the relation before the flip: bit 1 set (following) asks to unfollow.
			socialManager.apiFactory.create(socialManager.endpoint, socialManager.account)
					.followUser(userId, following ? 0 : 1, socialManager.new CallbackWrapper(callback));
		}
	}

	public final void refreshAppearance() {
		UserInfo author = this.followItem;
		boolean hasStyles = this.styles != null;
		if (author == null || !hasStyles || feedbackOrigin == null) {
			return;
		} else {
			boolean isFollowing = author.following;
			// The activated state mirrors following, so activated-state drawables and colours
			// follow it.
			this.setActivated(isFollowing);
			int iconId = isFollowing
					? this.styles.followingIconRes
					: this.styles.followIconRes;

			// For RED, following uses light_primary_100 text and not following uses
			// light_negative_80.
			int buttonColorRes = isFollowing
					? this.styles.textColorRes
					: this.styles.dimColorRes;

			Resources resources = this.getContext().getResources();
			ThreadLocal<TypedValue> tempTypedValue = TypedValueHolder.tempTypedValue;
			// The icon goes in the start slot and the end slot is cleared.
			this.setStartAndEndDrawables(TypedValueHolder.DrawableLoader.getDrawable(resources, iconId, null), (Drawable) null, true);
			this.setText(isFollowing ? StringIds.video_following : StringIds.video_follow);

			this.setTextColor(this.getResources().getColor(buttonColorRes, null));
		}
	}

	/**
	 * Resource ids per visual style, given to the constructor in the order: background, following
	 * text colour, not-following text colour, following icon, follow icon.
	 */
	public enum FollowStyle
	{
		RED(DrawableResources.social_follow_button_bg_red, ColorResources2.light_primary_100, ColorResources2.light_negative_80,
				DrawableResources.ic_social_follow_button_yes, DrawableResources.ic_social_follow_button_add);

		public final int backgroundRes;
		public final int textColorRes;
		public final int dimColorRes;
		public final int followingIconRes;
		public final int followIconRes;

		FollowStyle(int backgroundRes, int textColorRes, int dimColorRes, int followingIconRes, int followIconRes)
		{
			this.backgroundRes = backgroundRes;
			this.textColorRes = textColorRes;
			this.dimColorRes = dimColorRes;
			this.followingIconRes = followingIconRes;
			this.followIconRes = followIconRes;
		}
	}
}

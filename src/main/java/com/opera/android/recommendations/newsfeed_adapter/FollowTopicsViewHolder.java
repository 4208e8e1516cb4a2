/*
 * Binds a horizontally paged strip of topic or publisher items inside a feed card, along with a
 * title, a description, a page indicator, a close button and an optional follow-more button.
 * onBound takes a PublisherSection, installs its adapterGroup on the inner RecyclerView and fills
 * the texts. For the favorite-topics type it also registers this holder as the section's
 * topicsCountListener and tagsListener. PagingFlingHelper snaps the strip page by page and reports
 * pages through FeedRefreshListener, while LayoutPageChangeHandler gets both this holder and the
 * helper. onBound registers a RefreshEventHandler on EventDispatcher2, and onUnbound must run to
 * unregister it and to clear the links the section holds to this holder.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.StylingButton;
import com.opera.android.operatings.ViewPagerIndicatorLayout;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.Collections;

import unnamed.PublisherEvent;
import unnamed.CardMetadata;
import unnamed.CloseButtonClickListener;
import unnamed.DimenUtil;
import unnamed.DrawableResources;
import unnamed.FeedItem2;
import unnamed.FeedRefreshListener;
import unnamed.FollowButtonClickListener;
import unnamed.ItemMetadata;
import unnamed.LayoutPageChangeHandler;
import unnamed.PublisherBarEvent;
import unnamed.PublisherToggleListener;
import unnamed.StringIds;
import unnamed.Subscribe;
import unnamed.ViewIds;

public final class FollowTopicsViewHolder extends ItemViewHolder implements PublisherToggleListener {
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final ViewPagerIndicatorLayout indicator;
	/**
	 * Shown only for locked favorite topics, in place of the follow button.
	 */
	@NonNull
	public final View successContainer;
	/**
	 * Set only when the constructor gets supportsButton true, so every use checks for null.
	 */
	@Nullable
	public StylingButton followMoreButton;
	/**
	 * The section bound in onBound; null before the first bind and after onUnbound.
	 */
	@Nullable
	public PublisherSection currentItem;
	/**
	 * Created on the first onBound after construction or after an unbind, and unregistered and
	 * cleared in onUnbound.
	 */
	@Nullable
	public RefreshEventHandler refreshListener;

	public FollowTopicsViewHolder(@NonNull View view, boolean supportsButton) {
		super(view);
		recyclerView = view.findViewById(ViewIds.recycler_view);
		registerRecyclerViewForMarkLayoutDirty(recyclerView);
		registerRecyclerViewForAutoSaveRestoreInstanceState(recyclerView);
		IntegrateTagsLayoutManager layoutManager = new IntegrateTagsLayoutManager(view.getContext());
		// When the inner list is detached from the window, its children are recycled rather than
		// kept.
		layoutManager.setRecycleChildrenOnDetach(true);
		int padding = (int) DimenUtil.dpToPx(4.0f);
		// Each padding override is written, and a layout requested, only when the value differs.
		if (layoutManager.paddingLeftOverride != padding) {
			layoutManager.paddingLeftOverride = padding;
			layoutManager.requestLayout();
		}
		if (layoutManager.paddingRightOverride != padding) {
			layoutManager.paddingRightOverride = padding;
			layoutManager.requestLayout();
		}
		recyclerView.setLayoutManager(layoutManager);
		// The helper installs itself on the list as both fling listener and scroll listener, so no
		// field is needed to keep it.
		PagingFlingHelper pagingHelper = new PagingFlingHelper(recyclerView);
		indicator = view.findViewById(ViewIds.integrate_indicator);
		indicator.setIndicatorWidth((int) DimenUtil.dpToPx(4.0f));
		indicator.setMargins((int) DimenUtil.dpToPx(5.0f));
		indicator.setIndicatorBg(DrawableResources.integrate_tags_indicator_bg);
		// Page changes that finish a snap animation reach FeedRefreshListener with the new page
		// index.
		pagingHelper.pageListener = new FeedRefreshListener(this);
		layoutManager.pageChangeListener = new LayoutPageChangeHandler(this, pagingHelper);
		successContainer = view.findViewById(ViewIds.interest_follow_success_container);
		// Without supportsButton, the button container keeps its layout visibility and
		// followMoreButton stays null.
		if (supportsButton) {
			View container = view.findViewById(ViewIds.integrate_button_container);
			container.setVisibility(View.VISIBLE);
			followMoreButton = view.findViewById(ViewIds.integrate_follow_more_button);
			followMoreButton.setOnClickListener(semiBlock(new FollowButtonClickListener(this, 1)));
		}
		// The close button is wired for every card type, unlike the follow-more button.
		view.findViewById(ViewIds.slide_item_close).setOnClickListener(semiBlock(new CloseButtonClickListener(this, 2)));
	}

	/**
	 * Falls back per type when a text is null or empty: suggested tags use the new suggested
	 * publishers strings, favorite topics use the ai robot strings, and every other type uses the
	 * integrate tags strings.
	 */
	public final void bindTitleAndDescription(int type, @Nullable String title,
											  @Nullable String description) {
		TextView titleView = itemView.findViewById(ViewIds.title);
		TextView textView = itemView.findViewById(ViewIds.description);
		Resources resources = itemView.getResources();
		if (TextUtils.isEmpty(title)) {
			title = resources.getString(type == PublisherSection.VIEW_TYPE_SUGGESTED_TAG ?
					StringIds.new_suggested_publishers_title : type == PublisherSection.VIEW_TYPE_FAVORITE_TOPICS ?  StringIds.ai_robot_topics_title : StringIds.integrate_tags_title);
		}
		titleView.setText(title);
		if (TextUtils.isEmpty(description)) {
			description = resources.getString(type == PublisherSection.VIEW_TYPE_SUGGESTED_TAG ?
					StringIds.new_suggested_publishers_description : type == PublisherSection.VIEW_TYPE_FAVORITE_TOPICS?  StringIds.ai_robot_topics_description :StringIds.integrate_tags_description);
		}
		textView.setText(description);
	}

	/**
	 * index is the number of selected items, against a limit of three. 0 shows the more label; 1
	 * or 2 show the limit string with the remaining count (1 selected gives 2); 3 or more shows
	 * submit with the filled background.
	 */
	public final void updateFollowButton(int index) {
		if (followMoreButton == null) {
			return;
		}
		if (index >= 3) {
			followMoreButton.setText(StringIds.submit_button);
		} else if (index == 0) {
			followMoreButton.setText(StringIds.ai_more_button_title);
		} else {
			followMoreButton.setText(
					itemView.getContext().getResources().getString(StringIds.follow_topics_active_button_with_limit,
							3 - index));
		}
		boolean selectionFull = index >= 3;
		if (followMoreButton != null) {
			followMoreButton.setBackgroundResource(
					selectionFull ? DrawableResources.button_follow_more_bg : DrawableResources.button_follow_more_unselected);
		}
	}

	/**
	 * Posts a FOLLOW_TAGS PublisherBarEvent for the one toggled publisher only on selection, only
	 * while an item is bound, only when the publisher is not already followed and only when
	 * parentRecyclerView is set. Deselection posts nothing.
	 */
	@Override
	public final void onPublisherToggled(PublisherCard card, boolean selected) {
		if (selected && getItem() != null && !card.publisher.feedbackInfo.followed && parentRecyclerView != null) {
			EventDispatcher2.post(new PublisherBarEvent(PublisherEvent.Kind.FOLLOW_TAGS, parentRecyclerView, getItem(),
					Collections.singleton(card.publisher),
					null));
		}
	}

	@Override
	public final void onBound(@NonNull final FeedItem2 item) {
		// The base binding runs first; the cast below needs every item bound here to be a
		// PublisherSection.
		super.onBound(item);
		currentItem = (PublisherSection) item;
		// swapAdapter with true removes and recycles the views of the old adapter, and a first
		// bind uses setAdapter since there is nothing to swap. When the section's adapter is
		// already installed, nothing is reset.
		if (recyclerView.getAdapter() != currentItem.adapterGroup) {
			if (recyclerView.getAdapter() != null) {
				recyclerView.swapAdapter(currentItem.adapterGroup, true);
			} else {
				recyclerView.setAdapter(currentItem.adapterGroup);
			}
		}
		ItemMetadata metaData = currentItem.metadata;
		if (metaData instanceof CardMetadata) {
			// Bind metadata, if any
			CardMetadata metadata = (CardMetadata) metaData;
			bindTitleAndDescription(currentItem.getType(), metadata.title,
					metadata.description);
		} else {
			// Or bind default values otherwise
			bindTitleAndDescription(currentItem.getType(), null, null);
		}
		// For favorite topics, once favoritesLocked is set the follow button hides and the success
		// container shows instead.
		if (currentItem.getType() == PublisherSection.VIEW_TYPE_FAVORITE_TOPICS) {
			View hint = itemView.findViewById(ViewIds.favorite_topics_hint);
			hint.setVisibility(View.VISIBLE);
			PublisherSection favoriteSection = currentItem;
			favoriteSection.topicsCountListener = this;
			favoriteSection.tagsListener = this;
			if (followMoreButton != null) {
				followMoreButton.setVisibility(currentItem.favoritesLocked ? View.GONE :View.VISIBLE );
			}
			successContainer.setVisibility(currentItem.favoritesLocked ? View.VISIBLE : View.GONE);
			if (!currentItem.favoritesLocked) {
				boolean selectionFull = currentItem.isSelectionFull();
				if (followMoreButton != null) {
					followMoreButton.setBackgroundResource(selectionFull ? DrawableResources.button_follow_more_bg : DrawableResources.button_follow_more_unselected);
				}
			}
			// Runs after the locked check, so the text and background always come from the
			// selected count, even when the button is hidden.
			updateFollowButton(currentItem.selectedPublishers.size());
		} else {
			// Other types register this holder on the section as favoriteTopicsSection and set a
			// fixed button label: suggested and integrate tags get follow_more_topics, and any
			// other type gets the ai more title.
			currentItem.favoriteTopicsSection = this;
			if (followMoreButton != null) {
				int mType = currentItem.getType();
				followMoreButton.setText(mType == PublisherSection.VIEW_TYPE_SUGGESTED_TAG || mType == PublisherSection.VIEW_TYPE_INTEGRATE_TAGS ? StringIds.follow_more_topics : StringIds.ai_more_button_title);
			}
		}

		// Registered once per bind cycle; a rebind without onUnbound keeps the existing handler
		// instead of registering a second one.
		if (refreshListener == null) {
			refreshListener = new RefreshEventHandler();
			EventDispatcher2.register(refreshListener);
		}
	}

	@Override
	public final void onUnbound() {
		// Unregisters first so that no RefreshEvent reaches a holder without a section, then
		// clears the listener links the section holds to this holder before dropping the adapter.
		if (refreshListener != null) {
			EventDispatcher2.unregister(refreshListener);
			refreshListener = null;
		}
		if (currentItem != null) {
			if (currentItem.getType() == PublisherSection.VIEW_TYPE_FAVORITE_TOPICS) {
				currentItem.topicsCountListener = null;
			}
			currentItem.favoriteTopicsSection = null;
			currentItem.tagsListener = null;
			currentItem = null;
		}
		recyclerView.setAdapter(null);
		super.onUnbound();
	}

	/**
	 * Empty event; posting it on EventDispatcher2 makes each registered handler refresh its
	 * holder's inner list.
	 */
	public static final class RefreshEvent {
	}

	public final class RefreshEventHandler {
		@Subscribe
		public void onRefresh(@NonNull RefreshEvent event) {
			RecyclerView recyclerView = FollowTopicsViewHolder.this.recyclerView;
			if (recyclerView.getAdapter() != null) {
				recyclerView.getAdapter().notifyDataSetChanged();
			}
		}
	}
}

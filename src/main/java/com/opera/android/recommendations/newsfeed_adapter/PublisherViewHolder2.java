/*
 * View holder for a publisher content card: a header with the publisher logo and a "hot from"
 * title, a vertical nested list of that publisher's articles, and see-all and refresh buttons. It
 * also drives a floating publishers bar found in an ancestor view. A scroll listener compares the
 * on-screen positions of the news toolbar, the expanded publishers bar item directly above this
 * card, and the card itself. It stores the outcome in expanded, stuck, shown and barOffset, which
 * updateFloatBar then applies. onBound and onUnbound pair up to build or reuse the nested adapter
 * and to register and unregister the update listener.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.AsyncCircleImageView;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.DimenIds;
import unnamed.ItemViewFactory;
import unnamed.ImageUtils;
import unnamed.LayoutIds;
import unnamed.ListenerAdapter;
import unnamed.PublisherBarEvent;
import unnamed.PublisherEvent;
import unnamed.ClickHandler13;
import unnamed.DeferredTaskRunnable2;
import unnamed.FeedItem2;
import unnamed.FeedLoader;
import unnamed.PublisherStartPageItem;
import unnamed.StringIds;
import unnamed.Subscribe;
import unnamed.TaskJsonCodec;
import unnamed.ThreadUtils;
import unnamed.ViewIds;
import unnamed.ViewUtils;
import unnamed.ContentRef;
import unnamed.ViewMatcher;
import unnamed.PublisherClickHandler;
import unnamed.DividerDecoration;
import unnamed.PublisherContentItem;

public final class PublisherViewHolder2 extends ItemViewHolder
{
	/**
	 * These three sizes are read once when the class is loaded and shared by all instances.
	 */
	public static final int logoSize = ItemViewHolder.getDimensionPixelSize(DimenIds.publisher_content_logo_size);
	public static final int barHeight = ItemViewHolder.getDimensionPixelSize(DimenIds.publisher_bar_height);
	public static final int toolbarHeight = ItemViewHolder.getDimensionPixelSize(DimenIds.news_category_toolbar_height);
	
	@NonNull
	public static final int[]                 locationBuffer = new int[2];
	@NonNull
	public final        AsyncCircleImageView       logoView;
	@NonNull
	public final        TextView              nameView;
	@NonNull
	public final        RecyclerView contentList;
	@NonNull
	public final        FeedLoader         tracker        = new FeedLoader();
	@NonNull
	public final        NewsFeedBackend       newsFeed       = App.appState().getNewsFeedBackend();
	@NonNull
	public final        TaskJsonCodec               viewPool       = new TaskJsonCodec(5);
	@NonNull
	public final        PublisherBarUpdateListener updateListener = new PublisherBarUpdateListener();
	@NonNull
	public final        RecyclerView.OnScrollListener     scrollListener = new RecyclerView.OnScrollListener()
	{
		// Shows or hides the floating publishers bar depending on where this card sits relative to the news toolbar.
		@Override
		public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
		{
			// Purely horizontal scrolls cannot move the card relative to the toolbar.
			if (dy == 0)
			{
				return;
			}
			if (PublisherViewHolder2.this.card == null)
			{
				return;
			}
			// The toolbar is found lazily: the code searches for a main_content CoordinatorLayout
			// and takes news_toolbar from it. The result is cached until onUnbound clears it.
			if (PublisherViewHolder2.this.toolbarView == null && PublisherViewHolder2.this.itemView.isAttachedToWindow())
			{
				View mainContent = ViewUtils.findMatchingView(PublisherViewHolder2.this.itemView, false, new ListenerAdapter(new ViewMatcher(ViewIds.main_content, CoordinatorLayout.class), 5), null);
				
				if (mainContent != null && PublisherViewHolder2.this.toolbarView == null)
				{
					PublisherViewHolder2.this.toolbarView = mainContent.findViewById(ViewIds.news_toolbar);
				}
			}
			if (PublisherViewHolder2.this.toolbarView == null)
			{
				return;
			}
			// The bar is the item just before this card, and only if its view type is
			// LAYOUT_EXPANDED. A card at position 5 with an expanded item at 4 gives barPosition
			// 4. A card at position 0 gives previous position -1, so there is no bar.
			int adapterPosition = PublisherViewHolder2.this.getBindingAdapterPosition();
			int barPosition = -1;
			if (adapterPosition != -1)
			{
				int previousPosition = adapterPosition - 1;
				if (previousPosition != -1 && recyclerView.getAdapter().getItemViewType(previousPosition) == PublisherStartPageItem.LAYOUT_EXPANDED)
				{
					barPosition = previousPosition;
				}
			}
			if (barPosition == -1)
			{
				return;
			}
			PublisherViewHolder2.this.toolbarView.getLocationOnScreen(PublisherViewHolder2.locationBuffer);
			int screenY = PublisherViewHolder2.locationBuffer[1];
			// This is the screen y of the toolbar's bottom edge, clamped to 0 when the toolbar
			// sits above the screen.
			int toolbarBottom = Math.max(0, PublisherViewHolder2.this.toolbarView.getHeight() + screenY);
			PublisherViewHolder2.this.itemView.getLocationOnScreen(PublisherViewHolder2.locationBuffer);
			int cardTop = PublisherViewHolder2.locationBuffer[1];
			// Despite its name, height holds the card's bottom edge in screen coordinates.
			int height = PublisherViewHolder2.this.itemView.getHeight() + cardTop;
			// findViewByPosition returns null when the bar item is not laid out, for example after
			// it has scrolled off. The bar's top is then estimated as one bar height above the
			// card's top.
			View barView = recyclerView.getLayoutManager().findViewByPosition(barPosition);
			
			boolean isStuck = false;
			
			if (barView != null)
			{
				PublisherViewHolder2.this.followingList = (RecyclerView) barView.findViewById(ViewIds.following_publishers);
				barView.getLocationOnScreen(PublisherViewHolder2.locationBuffer);
				screenY = PublisherViewHolder2.locationBuffer[1];
			}
			else
			{
				PublisherViewHolder2.this.followingList = null;
				screenY = cardTop - PublisherViewHolder2.barHeight;
			}
			// barReached is true when the bar's top has reached the toolbar bottom while more than one bar
			// height of this card is still below the toolbar.
			boolean barReached = screenY <= toolbarBottom && height - PublisherViewHolder2.barHeight > toolbarBottom;
			
			// The card counts as stuck when its bottom lies between the toolbar bottom and one bar
			// height below it. With toolbarBottom 200 and barHeight 60, a card bottom of 230 is
			// stuck.
			if (height >= toolbarBottom && height - PublisherViewHolder2.barHeight <= toolbarBottom)
				isStuck = true;
			
			// expanded is set once the bar's top is at or below the toolbar, and cleared only when
			// the whole card is above the toolbar. Between those points it keeps its last value.
			if (screenY >= toolbarBottom)
			{
				PublisherViewHolder2.this.expanded = true;
			}
			else if (height <= toolbarBottom)
			{
				PublisherViewHolder2.this.expanded = false;
			}
			PublisherViewHolder2.this.stuck = isStuck;
			if (PublisherViewHolder2.this.stuck)
			{
				// A negative offset pushes the floating bar up as the card's bottom passes it. In
				// the example above, 230 - 60 - 200 gives -30.
				PublisherViewHolder2.this.barOffset = height - PublisherViewHolder2.barHeight - toolbarBottom;
			}
			else
			{
				PublisherViewHolder2.this.barOffset = 0;
				
				// The bar is only turned on while expanded, and turned off whenever barReached is false.
				// While stuck, shown keeps its previous value.
				if (barReached && PublisherViewHolder2.this.expanded)
				{
					PublisherViewHolder2.this.shown = true;
				}
				else if (!barReached)
				{
					PublisherViewHolder2.this.shown = false;
				}
			}
			// Runs on every vertical scroll so the bar's visibility and margin follow the latest
			// state.
			PublisherViewHolder2.this.updateFloatBar();
		}
	};
	@Nullable
	public          RecyclerView      followingList;
	@Nullable
	public          View              toolbarView;
	@Nullable
	public          RecyclerView      floatBar;
	@Nullable
	public          PublisherContentItem boundItem;
	@Nullable
	public          PublisherStartPageItem   card;
	@Nullable
	public          PublisherInfo                 publisher;
	public          boolean               expanded       = true;
	public          boolean               stuck;
	public          boolean               shown;
	public          int                   barOffset;
	public          boolean               refreshPending;
	public          int                   lastOffset     = Integer.MIN_VALUE;
	
	public PublisherViewHolder2(@NonNull View view)
	{
		super(view);
		// The title and see-all buttons share one handler; refresh has its own.
		View.OnClickListener semiBlock = semiBlock(new PublisherClickHandler(this, 5));
		view.findViewById(ViewIds.publisher_title).setOnClickListener(semiBlock);
		this.nameView = (TextView) view.findViewById(ViewIds.publisher_name);
		this.logoView = (AsyncCircleImageView) view.findViewById(ViewIds.publisher_icon);
		this.contentList = (RecyclerView) view.findViewById(ViewIds.publisher_content);
		registerRecyclerViewForMarkLayoutDirty(this.contentList);
		registerRecyclerViewForAutoSaveRestoreInstanceState(this.contentList);
		view.findViewById(ViewIds.see_all).setOnClickListener(semiBlock);
		view.findViewById(ViewIds.refresh).setOnClickListener(semiBlock(new ClickHandler13(this, 6)));
		this.contentList.getContext();
		// The 1 passed here is RecyclerView's vertical orientation constant, without reverse
		// layout.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.contentList.getContext(), 1, false);
		
		linearLayoutManager.setRecycleChildrenOnDetach(true);
		this.contentList.setLayoutManager(linearLayoutManager);
		this.contentList.addItemDecoration(new DividerDecoration());
	}
	
	@Override
	public final void onAttachToRecyclerView(@Nullable RecyclerView recyclerView)
	{
		super.onAttachToRecyclerView(recyclerView);
		if (recyclerView != null)
		{
			// The floating bar is searched for only once per holder, starting from the parent
			// RecyclerView and walking up.
			if (this.floatBar == null)
			{
				findFloatBar(recyclerView);
			}
			// Removed again in onDetachFromRecyclerView, so each attach pairs with one removal.
			recyclerView.addOnScrollListener(this.scrollListener);
		}
	}
	
	@Override
	public final void onDetachFromRecyclerView(@Nullable RecyclerView recyclerView)
	{
		if (recyclerView != null)
		{
			recyclerView.removeOnScrollListener(this.scrollListener);
		}
		// If the bar was stuck to this card as it leaves, it is hidden so it does not stay on
		// screen without the card.
		if (this.stuck && this.expanded)
		{
			this.expanded = false;
			this.shown = false;
			updateFloatBar();
		}
		super.onDetachFromRecyclerView(recyclerView);
	}
	
	
	public final void updateFloatBar()
	{
		if (this.floatBar == null)
		{
			return;
		}
		// The work here runs only when the wanted state differs from the
		// current one.
		if (this.shown != (this.floatBar.getVisibility() == View.VISIBLE))
		{
			RecyclerView recyclerView = (RecyclerView) this.floatBar.findViewById(ViewIds.following_publishers);
			
			if (recyclerView != null) {
				RecyclerView view = this.followingList;
				if (view != null) {
					// When showing, the floating list takes the inline following list's layout
					// state, so both are scrolled the same way. When hiding, the state is copied
					// back. This only happens if the last scroll found the inline list.
					if (shown) {
						recyclerView.getLayoutManager().onRestoreInstanceState(this.followingList.getLayoutManager().onSaveInstanceState());
					} else {
						view.getLayoutManager().onRestoreInstanceState(recyclerView.getLayoutManager().onSaveInstanceState());
					}
				}
			}
			RecyclerView bar = this.floatBar;
			if (bar != null)
			{
				// The bar keeps its layout space.
				bar.setVisibility(!this.shown ? View.INVISIBLE : View.VISIBLE);
			}
		}
		// The margin is written only while the bar is visible and the offset has changed.
		// lastOffset starts at Integer.MIN_VALUE, so the first visible update always writes it.
		// For example, offset -30 with a toolbar height of 48 gives a top margin of 18.
		if (this.floatBar.getVisibility() == View.VISIBLE)
		{
			if (this.lastOffset != this.barOffset)
			{
				this.lastOffset = this.barOffset;
				ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.floatBar.getLayoutParams();
				
				marginLayoutParams.topMargin = this.barOffset + toolbarHeight;
				this.floatBar.setLayoutParams(marginLayoutParams);
			}
		}
	}
	
	/**
	 * Searches the subtree of the given view, then of each ancestor in turn, until
	 * float_publishers_bar is found. It returns false once the walk reaches a null parent.
	 */
	public final boolean findFloatBar(@Nullable View view)
	{
		if (view == null)
		{
			return false;
		}
		this.floatBar = (RecyclerView) view.findViewById(ViewIds.float_publishers_bar);
		if (this.floatBar != null)
		{
			ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.floatBar.getLayoutParams();
			
			// The bar starts just below the toolbar, with no scroll offset.
			marginLayoutParams.topMargin = toolbarHeight;
			this.floatBar.setLayoutParams(marginLayoutParams);
			ThreadUtils.postToMainThread(new DeferredTaskRunnable2(this, 4));
			return true;
		}
		return findFloatBar((View) view.getParent());
	}
	
	@Override
	public final void onBound(@NonNull FeedItem2 item)
	{
		super.onBound(item);
		// The item must be a PublisherContentItem; the cast assumes it.
		this.boundItem = (PublisherContentItem) item;
		this.boundItem.displayed = true;
		// The first bound item's parent card is kept until onUnbound clears it.
		if (this.card == null)
		{
			this.card = this.boundItem.parentItem;
		}
		this.publisher = this.boundItem.publisher;
		if (this.publisher != null)
		{
			int i = logoSize;
			
			// The logo is requested as a logoSize square.
			ImageUtils.loadImage(this.logoView, this.publisher.logoUrl, i, i, 512, null);
			this.nameView.setText(this.nameView.getContext().getString(StringIds.hot_from, new Object[]{this.publisher.name}));
		}
		// The adapter is created once per bound item and cached on it. Rebinding the same item
		// reuses the adapter and its source, and the item list is copied into a new list for that
		// source.
		if (this.boundItem.adapter == null)
		{
			List<?> items = new ArrayList<>(this.boundItem.items);
			FeedbackOrigin feedbackOrigin = FeedbackOrigin.FOR_YOU_TAB_PUBLISHERS_BAR;
			List<?> sourceItems = items;
			PublisherContentSource source = new PublisherContentSource(this.publisher, this.newsFeed, this.viewPool, this.tracker, feedbackOrigin);
			
			source.setItems(sourceItems);
			this.boundItem.adapter = new StartPageBaseAdapter(source, new PublisherItemFactory(), Objects.requireNonNull(this.binderRegistry));
		}
		RecyclerView recyclerView = this.contentList;
		
		// swapAdapter with true recycles the existing child views when switching to another item's
		// adapter.
		if (recyclerView.getAdapter() == null)
		{
			recyclerView.setAdapter(this.boundItem.adapter);
		}
		else if (recyclerView.getAdapter() != this.boundItem.adapter)
		{
			recyclerView.swapAdapter(this.boundItem.adapter, true);
		}
		// Stays true until an update event reaches onUpdate; onUnbound hides the floating bar if
		// it is still true.
		this.refreshPending = true;
		EventDispatcher2.register(this.updateListener);
	}
	
	@Override
	public final void onUnbound()
	{
		// Unregistering first stops events for the outgoing card from arriving while state is
		// being reset.
		EventDispatcher2.unregister(this.updateListener);
		if (this.refreshPending)
		{
			this.shown = false;
			updateFloatBar();
		}
		this.contentList.setAdapter(null);
		this.card = null;
		this.boundItem = null;
		this.barOffset = 0;
		// Resetting lastOffset and toolbarView makes the next bind rewrite the bar margin and look
		// up the toolbar again.
		this.lastOffset = Integer.MIN_VALUE;
		this.toolbarView = null;
		this.logoView.clearImage();
		super.onUnbound();
	}
	
	public static final class PublisherItemFactory implements ItemViewFactory
	{
		@Override
		@Nullable
		public final ItemViewHolder createViewHolder(@NonNull ViewGroup viewGroup, int i)
		{
			// Only two content view types are handled, and both inflate the same layout. For any
			// other type the method returns null.
			if (i != NewsCardItem.CARD_TYPE_3 && i != PublisherImageItem.TYPE_K)
			{
				return null;
			}
			return new NormalNewsItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.opera_news_news_feed_publisher_content_item, viewGroup, false), null, false, false);
		}
	}
	
	public final class PublisherBarUpdateListener
	{
		@Subscribe
		public void onUpdate(@NonNull PublisherBarUpdates.Event event)
		{
			ContentRef sourceKey = event.sourceKey;
			
			// An event with a sourceKey is handled only by the holder whose card's feedState
			// equals it. An event with a null sourceKey is handled by every registered holder.
			if (sourceKey != null && (PublisherViewHolder2.this.card == null || !sourceKey.equals(PublisherViewHolder2.this.card.feedState)))
				return;
			
			// Cleared before the checks below, so any matching event, even one that posts nothing,
			// stops onUnbound from hiding the bar.
			PublisherViewHolder2.this.refreshPending = false;
			boolean barBound = false;
			
			RecyclerView recyclerView = PublisherViewHolder2.this.parentRecyclerView;
			
			if (recyclerView == null)
			{
				return;
			}
			View childAt;
			int position = PublisherViewHolder2.this.getBindingAdapterPosition();
			int barPosition = -1;
			if (position != -1)
			{
				int previousPosition = position - 1;
				if (previousPosition != -1 && recyclerView.getAdapter().getItemViewType(previousPosition) == PublisherStartPageItem.LAYOUT_EXPANDED)
				{
					barPosition = previousPosition;
				}
			}
			// The same look-up of the expanded item before this card as in the scroll listener. A
			// bound PublishersBarViewHolder there means the inline bar is already handling the
			// publishers.
			if (barPosition != -1 && (childAt = recyclerView.getLayoutManager().findViewByPosition(barPosition)) != null && recyclerView.getChildViewHolder(childAt) instanceof PublishersBarViewHolder)
			{
				barBound = ((PublishersBarViewHolder) recyclerView.getChildViewHolder(childAt)).isBound();
			}
			if (barBound || (card) == null || (recyclerView = PublisherViewHolder2.this.parentRecyclerView) == null)
			{
				return;
			}
			// This is only reached when the inline bar holder is missing or unbound. It then
			// publishes this card's bar update, carrying only the event's item.
			EventDispatcher2.post(new PublisherBarEvent(PublisherEvent.Kind.FOR_YOU_PUBLISHERS_BAR, recyclerView, card, Collections.singleton(event.item), null));
		}
	}
}

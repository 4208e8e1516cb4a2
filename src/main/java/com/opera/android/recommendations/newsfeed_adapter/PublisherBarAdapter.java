/*
 * Feeds a bar of publishers by turning a set of PublisherInfo into PublisherItem rows. The shorter
 * constructor also adds a PublisherBarItem, the add-publisher entrance, which setPublishers counts
 * as the one item in the list that is not a publisher. setPublishers replaces the publisher rows
 * at an offset of 0, or 1 when hasHeader is set, and marks the source broken when no publishers
 * come back. In followed popup mode, refresh reads the normal publisher feed directly instead of
 * taking the base refresh path. ViewHolderFactory maps each view type to its layout and holder and
 * is handed out only by getViewHolderFactory.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import com.opera.android.EventDispatcher2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher;
import com.opera.android.custom_views.AsyncCircleImageView;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;
import java.util.Set;

import unnamed.AddPublisherClickEvent;
import unnamed.ColorResources2;
import unnamed.Consumer2;
import unnamed.ContentRef;
import unnamed.ContextColors;
import unnamed.DimenIds;
import unnamed.DrawableResources;
import unnamed.FeedItem2;
import unnamed.FeedSink;
import unnamed.ItemViewFactory;
import unnamed.LayoutIds;
import unnamed.NewsUiElement;
import unnamed.RefreshResult;
import unnamed.RequestCodes2;
import unnamed.ViewIds;

public final class PublisherBarAdapter extends PublisherFeedSource
{
    /**
     * When set, publisher rows are inserted from index 1 instead of 0.
     */
    public final boolean hasHeader;
    /**
     * Selects the direct refresh path that reads the normal publisher feed.
     */
    public final boolean followedPopupMode;
    @NonNull
    public final ViewHolderFactory viewHolderFactory = new ViewHolderFactory();
    @Nullable
    public final ContentRef callback;
    /** The display of every publisher row; null lets each publisher's type choose. */
    @Nullable
    public final PublisherItem.DisplayType barType;
    /**
     * Top margin in pixels for items inside the followed publishers popup, read from the app
     * resources once when the class loads.
     */
    public static final int popupItemMarginTop =
            App.appContext.getResources().getDimensionPixelSize(DimenIds.followed_publisher_item_margin_top_in_popup);

    /**
     * The add-publisher entrance row. Its view type is allocated from RequestCodes2 once, when the
     * class loads.
     */
    public static final class PublisherBarItem extends FeedItem2
    {
        public static final int viewType = RequestCodes2.nextRequestCode(null);

        @NonNull
        public final NewsFeedBackend publisher;
        @NonNull
        public final PublisherType publisherType;
        /**
         * Highlighted entrances get the red circle background, the customize icon and red text.
         */
        public final boolean highlighted;
        @NonNull
        public final FeedbackOrigin origin;

        public PublisherBarItem(NewsFeedBackend publisher, boolean highlighted, FeedbackOrigin origin, PublisherType publisherType)
        {
            this.publisher = publisher;
            this.highlighted = highlighted;
            this.origin = origin;
            this.publisherType = publisherType;
        }

        @Override
        public final int getViewType()
        {
            return viewType;
        }
    }

    /**
     * The entrance gets its own layout. Bar, popup and plain publishers share the publisher item
     * layout, media publishers use the media layout, and any other view type gives null.
     */
    public static final class ViewHolderFactory implements ItemViewFactory
    {
        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            if (viewType == PublisherBarItem.viewType)
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.publishers_bar_recommended_entrance, parent, false);
                return new AddPublisherViewHolder(view);
            }
            else if (viewType == PublisherItem.PUBLISHER_BAR_VIEW_TYPE || viewType == PublisherItem.POPUP_PUBLISHER_VIEW_TYPE)
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.news_publisher_bar_publisher_item, parent, false);
                // Only the popup view type gets the popup top margin, and no holder created here
                // is pinned.
                return new PublisherViewHolder(view, viewType == PublisherItem.POPUP_PUBLISHER_VIEW_TYPE, false);
            }
            else if (viewType == PublisherItem.PUBLISHER_VIEW_TYPE)
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.news_publisher_bar_publisher_item, parent, false);
                return new PublisherViewHolder(view, false, false);
            }
            else if (viewType == PublisherItem.MEDIA_VIEW_TYPE)
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.news_publisher_bar_media_item, parent, false);
                return new PublisherViewHolder(view, false, false);
            }
            return null;
        }
    }

    public static final class AddPublisherViewHolder extends ItemViewHolder
    {
        @NonNull
        public final FrameLayout circleContainer;
        @NonNull
        public final AsyncCircleImageView circleImage;
        @NonNull
        public final TextView followText;

        public AddPublisherViewHolder(@NonNull View view)
        {
            super(view);
            // The item is read at click time, so a click with no bound item does nothing. A click
            // opens the recommended page for the entrance's publisher type, dismisses the followed
            // publishers popup and reports the add button with the origin's API value and the
            // type's legacy key joined by a colon.
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    PublisherBarItem item = (PublisherBarItem) getItem();
                    if (item == null)
                        return;

                    EventDispatcher2.post(new AddPublisherClickEvent());
                    item.publisher.openRecommendedPage(item.publisherType, "bar");
                    EventDispatcher2.post(new FollowedPublishersPopup.DismissEvent());
                    item.publisher.feedTracker.sendDownloadResult(NewsUiElement.PUBLISHERS_BAR_ADD_BUTTON,
                            item.origin.apiValue + ":" + item.publisherType.legacyKey, false);
                }
            });

            circleContainer = view.findViewById(ViewIds.circle_container);
            circleImage = view.findViewById(ViewIds.circle_image);
            followText = view.findViewById(ViewIds.follow_text);
        }

        @Override
        public final void onBound(@NonNull FeedItem2 item)
        {
            super.onBound(item);
            if (!(item instanceof PublisherBarItem))
                return;

            PublisherBarItem barItem = (PublisherBarItem) item;
            if (barItem.highlighted)
            {
                Context context = followText.getContext();
                circleContainer.setBackgroundResource(DrawableResources.publisher_logo_red_circle_bg);
                circleImage.setImageResource(DrawableResources.customize);
                followText.setTextColor(ContextColors.getColor(context, ColorResources2.publishers_bar_red_color));
            }
            if (barItem.origin == FeedbackOrigin.FOLLOWED_PUBLISHERS_POPUP)
            {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                // The margin is written only when it differs, which avoids a needless layout
                // request from setLayoutParams.
                if (params.topMargin != popupItemMarginTop)
                {
                    params.topMargin = popupItemMarginTop;
                    itemView.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Uses the normal publisher type and appends the add-publisher entrance as the first and only
     * item.
     */
    public PublisherBarAdapter(@NonNull PublisherItem.DisplayType barType, @NonNull FeedbackOrigin origin,
                               @NonNull NewsFeedBackend manager, boolean followedPopupMode, boolean hasHeader,
                               @Nullable ContentRef callback)
    {
        this(barType, origin, manager, PublisherType.NORMAL, followedPopupMode, hasHeader, callback);
        items.add(new PublisherBarItem(manager, false, origin, PublisherType.NORMAL));
    }

    /**
     * Stores the settings and adds no entrance item. barType may be null so that getDisplayType
     * picks a display per publisher.
     */
    public PublisherBarAdapter(@Nullable PublisherItem.DisplayType barType, @NonNull FeedbackOrigin origin,
                               @NonNull NewsFeedBackend manager, @NonNull PublisherType publisherType, boolean followedPopupMode,
                               boolean hasHeader, @Nullable ContentRef callback)
    {
        super(null, origin, manager, null, publisherType);
        this.barType = barType;
        this.followedPopupMode = followedPopupMode;
        this.hasHeader = hasHeader;
        this.callback = callback;
    }

    /**
     * A fixed barType always wins. With barType null, a publisher at either media ordinal gets
     * MEDIA_BAR and every other publisher gets PUBLISHER_BAR.
     */
    @NonNull
    public final PublisherItem.DisplayType getDisplayType(@NonNull PublisherType publisherType)
    {
        if (barType != null)
            return barType;

        // The publisher types at ordinals 11 and 12 are shown in the media bar.
        int ordinal = publisherType.ordinal();
        if (ordinal != 11 && ordinal != 12)
            return PublisherItem.DisplayType.PUBLISHER_BAR;
        return PublisherItem.DisplayType.MEDIA_BAR;
    }

    @Override
    public final void refresh(@Nullable Consumer2<RefreshResult> callback)
    {
        // Reads the set synchronously and passes the callback true together with whether any
        // publisher came back.
        if (followedPopupMode)
        {
            Set<PublisherInfo> publishers = newsFeedBackend.getPublisherFeed(PublisherType.NORMAL).getPublishers();
            setPublishers(publishers);
            if (callback != null)
                callback.accept(RefreshResult.create(true, !publishers.isEmpty()));
        }
        else
        {
            super.refresh(callback);
        }
    }

    @Override
    public final void setPublishers(@NonNull Set<PublisherInfo> publishers)
    {
        // One item in the list is the add entrance; all others are publishers.
        int count = items.size() - 1;
        // Example without a header: after construction the items are [entrance], so count is 0,
        // and three publishers inserted at 0 give [p1, p2, p3, entrance]. The next call removes
        // three items from 0 and inserts the new ones, so the entrance stays last.
        int offset = hasHeader ? 1 : 0;
        if (count > 0)
        {
            removeItems(offset, count);
        }

        ArrayList<FeedItem2> result = createItems(publishers);
        // An empty set inserts nothing and marks the source broken instead of loaded.
        if (result.isEmpty())
        {
            setState(FeedSink.LoadState.BROKEN);
        }
        else
        {
            insertItems(offset, result);
            setState(FeedSink.LoadState.LOADED);
        }
    }

    @Override
    public final ArrayList createItems(@NonNull Set publishers)
    {
        // Rows follow the set's iteration order, and each gets the display type of its publisher's
        // type.
        ArrayList<PublisherInfo> publisherList = new ArrayList<>(publishers);
        ArrayList<FeedItem2> result = new ArrayList<>(publisherList.size());
        for (PublisherInfo publisher : publisherList)
            result.add(new PublisherItem(publisher, getDisplayType(publisher.type), null));
        return result;
    }

    @Override
    @NonNull
    public final ItemViewFactory getItemViewFactory()
    {
        // This source exposes its views only through getViewHolderFactory, so calling this one always
        // throws.
        throw new UnsupportedOperationException();
    }

    @Override
    @NonNull
    public final ItemViewFactory getViewHolderFactory()
    {
        return viewHolderFactory;
    }

    public final void checkEmpty()
    {
        // Broken when the list holds one item or none, so only the entrance or nothing is left.
        if (items.size() - 1 <= 0)
            setState(FeedSink.LoadState.BROKEN);
    }
}

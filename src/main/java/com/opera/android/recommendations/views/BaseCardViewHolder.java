package com.opera.android.recommendations.views;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.R;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.ShimmerFrameLayout;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.startpage.framework.ItemViewHolder;

import unnamed.AdRequestTracker;
import unnamed.FeedItem2;
import unnamed.NewsUiElement;
import unnamed.ViewIds;

/**
 * Base of the news card holders: finds the card's common views (title, publisher, logos, image,
 * follow controls), keeps the bound item as cardItem and forwards taps on other views to the
 * card. Every view is optional: a layout without it leaves the field null.
 */
public class BaseCardViewHolder<T> extends ItemViewHolder implements View.OnClickListener {
    /** Holders made so far; each one takes the next number as its creation index. */
    public static int instanceCount;

    @Nullable
    public final AdRequestTracker adRequestTracker;
    @Nullable
    public final TextView titleView;
    @Nullable
    public final TextView publisherNameView;
    @Nullable
    public final ImageView publisherLogoView;
    @Nullable
    public final ImageView publisherMediaLogoView;
    @Nullable
    public final ImageView sourceLogoView;
    @Nullable
    public final TextView categoryLabel;
    @Nullable
    public final TextView domainView;
    @Nullable
    public final AsyncImageView thumbnailView;
    @Nullable
    public final ShimmerFrameLayout shimmerLayout;
    @Nullable
    public final StylingTextView followButton;
    @Nullable
    public final View followButtonContainer;
    @Nullable
    public final TextView followButtonText;
    @Nullable
    public final StylingImageView followIcon;
    @Nullable
    public final View followSuggestionView;
    @Nullable
    public final TextView followSuggestionText;
    @Nullable
    public final View verifiedBadge;
    @Nullable
    public final View publisherIndicator;
    @Nullable
    public final View deeplinkIndicator;
    /** The item view's own background, put back when a highlight ends. */
    @Nullable
    public final Drawable defaultBackground;
    /** True when the layout has an image; its size is the size images are loaded at. */
    public final boolean hasImage;
    public final int imageWidth;
    public final int imageHeight;
    /** Load priority of this card's images: cards made earlier load first. */
    public final int loadPriority;
    @Nullable
    public T cardItem;

    public BaseCardViewHolder(@NonNull View itemView, @Nullable AdRequestTracker adRequestTracker) {
        super(itemView);
        this.adRequestTracker = adRequestTracker;
        loadPriority = -(instanceCount++);
        titleView = itemView.findViewById(ViewIds.title);
        publisherNameView = itemView.findViewById(ViewIds.publisher_name);
        publisherLogoView = itemView.findViewById(ViewIds.publisher_logo);
        publisherMediaLogoView = itemView.findViewById(ViewIds.publisher_media_logo);
        sourceLogoView = itemView.findViewById(ViewIds.source_logo);
        categoryLabel = itemView.findViewById(ViewIds.category);
        domainView = itemView.findViewById(ViewIds.domain);
        thumbnailView = itemView.findViewById(ViewIds.thumbnail);
        shimmerLayout = itemView.findViewById(ViewIds.shimmer);
        followButton = itemView.findViewById(ViewIds.follow_button);
        followButtonContainer = itemView.findViewById(ViewIds.follow_button_container);
        followButtonText = itemView.findViewById(R.id.follow_button_text);
        followIcon = itemView.findViewById(R.id.follow_icon);
        followSuggestionView = itemView.findViewById(R.id.follow_suggestion);
        followSuggestionText = itemView.findViewById(R.id.follow_suggestion_text);
        verifiedBadge = itemView.findViewById(R.id.verified_badge);
        publisherIndicator = itemView.findViewById(R.id.publisher_indicator);
        deeplinkIndicator = itemView.findViewById(R.id.deeplink_indicator);
        defaultBackground = itemView.getBackground();
        hasImage = thumbnailView != null;
        ViewGroup.LayoutParams params = thumbnailView != null ? thumbnailView.getLayoutParams() : null;
        int width = params != null && params.width > 0 ? params.width : itemView.getResources().getDisplayMetrics().widthPixels;
        imageWidth = width;
        // An image without a fixed height is loaded at 16:9.
        imageHeight = params != null && params.height > 0 ? params.height : width * 9 / 16;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBound(@NonNull FeedItem2 item) {
        cardItem = (T) item;
        super.onBound(item);
    }

    @Override
    public void onUnbound() {
        super.onUnbound();
        cardItem = null;
    }

    /** Reports a tap on one of the card's controls for the bound item. */
    public final void reportUiClick(@NonNull NewsUiElement element, @Nullable String detail) {
        FeedItem2 item = getItem();
        if (item != null) {
            item.reportUiElement(element, detail);
        }
    }

    /** A tap on a view the subclass does not handle counts as a tap on the whole card. */
    @Override
    public void onClick(View view) {
        if (view != itemView) {
            itemView.performClick();
        }
    }
}

/*
 * Binds a commercial activity feed item to a card that has two layouts: a content layout with a
 * background image, a styled action button and three text views, or a single banner image. onBound
 * picks the layout from the item's kind, fills it, and then paints the whole card's background
 * gradient for every kind. onUnbound clears both images, cancels any pending banner load and
 * forgets the item. The constructor looks up every child view once, and a throttled click on the
 * card opens the bound item's news item.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingButton;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.startpage.framework.ItemViewHolder;

public final class CommercialActivityCardHolder extends ItemViewHolder {
    @NonNull
    public final AsyncImageView backgroundImage;
    @NonNull
    public final StylingTextView descriptionView;
    @NonNull
    public final StylingTextView subtitleView;
    @NonNull
    public final View contentView;
    @Nullable
    public ImageLoader2.Request imageRequest;
    @NonNull
    public final StylingButton actionButton;
    @NonNull
    public final StylingImageView bannerView;
    @Nullable
    public CommercialActivityItem boundItem;
    @NonNull
    public final StylingTextView titleView;

    public CommercialActivityCardHolder(@NonNull View view) {
        super(view);
        this.contentView = view.findViewById(ViewIds.commercial_activity_feed_card_content);
        this.backgroundImage = (AsyncImageView) view.findViewById(ViewIds.commercial_activity_feed_card_bg);
        this.actionButton = (StylingButton) view.findViewById(ViewIds.commercial_activity_feed_card_button);
        this.titleView = (StylingTextView) view.findViewById(ViewIds.commercial_activity_feed_card_title);
        this.descriptionView = (StylingTextView) view.findViewById(ViewIds.commercial_activity_feed_card_des);
        this.subtitleView = (StylingTextView) view.findViewById(ViewIds.commercial_activity_feed_card_sub_title);
        this.bannerView = (StylingImageView) view.findViewById(ViewIds.commercial_activity_feed_card_banner);
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public final void onThrottledClick(View view) {
                CommercialActivityItem item = CommercialActivityCardHolder.this.boundItem;
                if (item != null) {
                    NewsItemActions.open(item.newsItem);
                }
            }
        });
    }

    @Override
    public final void onBound(@NonNull FeedItem2 feedItem2) {
        super.onBound(feedItem2);
        // The holder only accepts CommercialActivityItem; any other FeedItem2 fails this cast.
        this.boundItem = (CommercialActivityItem) feedItem2;
        NewsItem2 newsItem2 = this.boundItem.newsItem;
        Resources resources = this.itemView.getResources();
        Context context = this.itemView.getContext();
        // Kind ordinal 0 selects the content layout and 1 the banner layout; any other ordinal
        // leaves view visibility untouched and only sets the card background below.
        int ordinal = this.boundItem.kind.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                // A banner card with no image URL shows an empty banner; its views and the card
                // background are still set below.
                if (TextUtils.isEmpty(newsItem2.imageUrl)) {
                    this.bannerView.clearImage();
                }
                // The banner replaces the content and
                // background image.
                this.bannerView.setVisibility(View.VISIBLE);
                this.contentView.setVisibility(View.GONE);
                this.backgroundImage.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(newsItem2.imageUrl)) {
                    // The bitmap is delivered through ImageViewBitmapCallback into bannerView, and
                    // the returned request is kept so the load can be cancelled on unbind.
                    this.imageRequest = ImageLoader2.load(App.appContext, newsItem2.imageUrl, DimenUtil.getWidth(), DimenUtil.getHeight(), 2048, 10, null, null, new ImageViewBitmapCallback(this, this.bannerView));
                }
            }
        } else {
            this.contentView.setVisibility(View.VISIBLE);
            this.backgroundImage.setVisibility(View.VISIBLE);
            this.bannerView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(newsItem2.imageUrl)) {
                this.backgroundImage.setImageUrl(newsItem2.imageUrl);
            }
            this.actionButton.setText(StringResolver.resolve(context, newsItem2.buttonText));
            // With the button not clickable, a tap on it is not consumed by the button and reaches
            // the card's own click listener.
            this.actionButton.setClickable(false);
            int dimensionPixelOffset = resources.getDimensionPixelOffset(DimenIds.commercial_activity_card_radius);
            // Integer.MAX_VALUE marks an unset color: with no start color the button gets a plain
            // rectangle (shape 0) with rounded corners and no fill color.
            if (newsItem2.buttonStartColor == Integer.MAX_VALUE) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(0);
                gradientDrawable.setCornerRadius((float) dimensionPixelOffset);
                this.actionButton.setBackground(gradientDrawable);
            } else {
                StylingButton stylingButton = this.actionButton;
                int[] iArr = new int[2];
                iArr[0] = newsItem2.buttonStartColor;
                // A missing end color falls back to the start color, so both stops match; for
                // example, start 0xFF3366FF with an unset end gives {0xFF3366FF, 0xFF3366FF}.
                iArr[1] = newsItem2.buttonEndColor != Integer.MAX_VALUE ? newsItem2.buttonEndColor : newsItem2.buttonStartColor;
                stylingButton.setBackground(GradientDrawableFactory.createGradientDrawable(iArr, dimensionPixelOffset));
            }
            this.titleView.setText(StringResolver.resolve(context, newsItem2.title));
            // Sizes are in sp and are applied only when positive; zero or a negative value keeps
            // whatever size the view currently has.
            if (newsItem2.titleTextSize > 0) {
                this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) newsItem2.titleTextSize);
            }
            this.subtitleView.setText(StringResolver.resolve(context, newsItem2.subtitle));
            if (newsItem2.subtitleTextSize > 0) {
                this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) newsItem2.subtitleTextSize);
            }
            this.descriptionView.setText(StringResolver.resolve(context, newsItem2.description));
            if (newsItem2.descriptionTextSize > 0) {
                this.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) newsItem2.descriptionTextSize);
            }
        }
        int[] iArr;
        // The card background follows the same sentinel rule for every kind: an unset start color
        // gives {-1, -1}, which as ARGB ints is opaque white, and an unset end copies the start
        // color. The second argument is 0 here, where the button passes its corner radius.
        if (newsItem2.startColor == Integer.MAX_VALUE) {
            iArr = new int[]{-1, -1};
        } else {
            iArr = new int[]{newsItem2.startColor, newsItem2.endColor != Integer.MAX_VALUE ? newsItem2.endColor : newsItem2.startColor};
        }
        this.itemView.setBackground(GradientDrawableFactory.createGradientDrawable(iArr, 0));
    }

    @Override
    public final void onUnbound() {
        // Clears both images, cancels an unfinished banner load, and drops the item before the
        // base class unbinds.
        this.backgroundImage.clearImage();
        ImageLoader2.Request request = this.imageRequest;
        if (request != null) {
            ImageLoader2.cancel(request);
            this.imageRequest = null;
        }
        this.bannerView.clearImage();
        this.boundItem = null;
        super.onUnbound();
    }
}

/*
 * Binds a news article to a large feed card and handles the card's share, comment, follow and
 * feedback controls. On each bind it shows the image area or the summary depending on the compact
 * mode and a feed flag, sets the ad label and share count, and registers a listener for
 * feedback-guide events. That listener reveals the yes/no feedback row when an event names the
 * bound article's id. A "no" answer records the list and adapter position in public fields and
 * presses the card's negative-feedback control. FeedbackScrollTask later reads those fields and
 * scrolls the feed to show a tip.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.ExpandableTextView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;

import unnamed.PromotedArticle;
import unnamed.ButtonIds;
import unnamed.ColorIds;
import unnamed.DimenIds;
import unnamed.DimenUtil;
import unnamed.DismissCallback;
import unnamed.ExpandableTextClickHandler;
import unnamed.ExtendedFieldsInfo;
import unnamed.FeedItem2;
import unnamed.ContextColors;
import unnamed.MultiCallbackListener;
import unnamed.FeedContent;
import unnamed.NewsFeedItem;
import unnamed.NewsUiElement;
import unnamed.OptionalText;
import unnamed.PrefFile;
import unnamed.ReportAbuseCallback;
import unnamed.ShareManager;
import unnamed.ShowCommentsEvent;
import unnamed.StringIds;
import unnamed.Subscribe;
import unnamed.Toast2;
import unnamed.PrefHelper;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public class BigCardViewHolder extends BaseNewsCardViewHolder {
    /**
     * Fixed image height used by updateImageSize in landscape; portrait height is instead derived
     * from the screen width.
     */
    public static final int bigCardImageHeight = getDimensionPixelSize(DimenIds.big_card_primary_image_height);

    @NonNull
    public final ExpandableTextView summaryView;
    @NonNull
    public final View imagesContainer;
    @Nullable
    public final StylingTextView shareCountView;
    /**
     * Created and registered on a bind only when null, and unregistered and cleared in onUnbound,
     * so each holder has at most one registered listener at a time.
     */
    @Nullable
    public FeedbackEventListener feedbackListener;
    public final View feedbackLayout;
    /**
     * Set to the parent list when "no" is clicked, together with feedbackPosition;
     * FeedbackScrollTask uses both and sets this back to null once it has finished.
     */
    @Nullable
    public RecyclerView recyclerView;
    public boolean feedbackShown;
    public int feedbackPosition = RecyclerView.NO_POSITION;
    @NonNull
    public final Rect visibleRect = new Rect();

    public BigCardViewHolder(@NonNull View itemView, @Nullable MultiCallbackListener listener) {
        super(itemView, listener, false, true, true, true);

        summaryView = itemView.findViewById(ViewIds.summary);
        summaryView.setFutureTextViewWidth(DimenUtil.getScreenWidth());
        summaryView.setExpandListener(new ExpandableTextClickHandler(this));
        imagesContainer = itemView.findViewById(ViewIds.images_container);
        shareCountView = itemView.findViewById(ViewIds.share_count);

        if (shareCountView != null) {
            // The share count and both feedback buttons all have their clicks handled by onClick
            // below, which branches on the view id.
            shareCountView.setOnClickListener(semiBlock(this));
        }

        feedbackLayout = this.itemView.findViewById(ViewIds.feedback_layout);
        this.itemView.findViewById(ViewIds.feedback_yes).setOnClickListener(semiBlock(this));
        this.itemView.findViewById(ViewIds.feedback_no).setOnClickListener(semiBlock(this));

        if (imageView != null) {
            // Only the main image gets rounded corners; the layout may lack it, hence the null
            // check.
            imageView.setDrawableFactoryForRoundCorner(ItemViewHolder.getDimensionPixelSize(DimenIds.x_dp6));
        }

    }

    @Override
    public final void updateFollowButton(boolean newState) {
        super.updateFollowButton(newState);

        if (followButton != null) {
            // The follow state picks both the text color and the background drawable; compound
            // drawables are cleared in both states.
            followButton.setTextColor(ContextColors.getColor(itemView.getContext(), (newState) ? ColorIds.white_55 : ColorIds.white));
            followButton.setCompoundDrawables(null, null, null, null);
            followButton.setBackgroundResource(newState ? ButtonIds.follow_button_following_bg : ButtonIds.follow_button_unfollowing_bg);
        }
    }

    @Override
    public final boolean hasFeedbackGuide() {
        return true;
    }

    @Override
    public final Runnable createDismissCallback() {
        // The dismiss action is built from this holder and the constant 1.
        return new DismissCallback(this, 1);
    }

    @Nullable
    public final NewsArticle getBigCardItem() {
        // Returns null when nothing is bound or the bound item's source is not a NewsArticle;
        // every article-specific action in this class checks for null first.
        NewsFeedItem item = this.cardItem;

        if (item == null) {
            return null;
        }

        FeedContent theGoodStuff = item.getSource();
        if (!(theGoodStuff instanceof NewsArticle)) {
            return null;
        }

        return (NewsArticle) theGoodStuff;
    }

    @Override
    public final int getLogoSizeRes() {
        return DimenIds.big_card_logo_size;
    }

    @Override
    @NonNull
    public final String getTitleText() {
        NewsArticle article = getBigCardItem();
        String superText = super.getTitleText();
        if (article == null) {
            return superText;
        }
        // With an article bound, the source name is joined onto the base title; otherwise the base
        // title is returned unchanged.
        return StringUtils.join(superText, article.sourceName);
    }

    @Override
    public void onBound(@NonNull FeedItem2 newItem) {
        super.onBound(newItem);

        NewsArticle article = getBigCardItem();
        if (article == null) {
            return;
        }

        boolean compact = this.isCompact();
        // Compact cards drop the image area entirely (GONE, so it takes no space); full cards show
        // it.
        imagesContainer.setVisibility(compact ? View.GONE : View.VISIBLE);
        String text = article.summary;
        // Text is shown only when the summary is non-empty and the card is compact or the legacy
        // summary flag is on.
        boolean hasSummary = !TextUtils.isEmpty(text) && (this.isCompact() || FeedConfig.FeedConfigFlag.LEGACY_SUMMARY.isEnabled(FeedConfig.PREFS));
        summaryView.setVisibility(hasSummary ? View.VISIBLE : View.GONE);

        if (hasSummary) {
            // Text is only set when it will be shown, so a hidden summary may still hold text from
            // an earlier bind.
            summaryView.setText(text);
        }

        if (this.adView != null) {
            // Publisher cards of an article the feed does not promote hide the ad label. All other
            // cards show it.
            if (this.cardItem.getPublisher() != null && !(article instanceof PromotedArticle)) {
                adView.setVisibility(View.GONE);
            } else {
                adView.setVisibility(View.VISIBLE);
            }
        }


        if (feedbackListener == null) {
            feedbackListener = new FeedbackEventListener();
            EventDispatcher2.register(feedbackListener);
        }

        if (shareCountView != null) {
            int shareCount = article.shareCount;
            // A count of 0 or less shows an empty label; a positive count is formatted by
            // StringUtils.formatCount.
            shareCountView.setText(shareCount > 0 ? StringUtils.formatCount(shareCount) : "");
        }

    }


    @Override
    public void onUnbound() {
        // Unregistering here pairs with the registration in onBound, so a recycled holder stops
        // reacting to guide events for the article it no longer shows.
        if (feedbackListener != null) {
            EventDispatcher2.unregister(feedbackListener);
            feedbackListener = null;
        }

        if (feedbackLayout != null) {
            // Hiding the row before reuse keeps a guide shown for one article from appearing on
            // the next one bound.
            feedbackLayout.setVisibility(View.GONE);
        }

        super.onUnbound();
    }

    @Override
    public final void onClick(View view) {
        NewsArticle article = getBigCardItem();
        int view_id = view.getId();

        if (view_id == ViewIds.share_count) {

            if (article != null) {

                // The click is reported to the feed tracker before the share popup opens.
                getNewsFeedBackend().feedTracker.sendDownloadResult(NewsUiElement.BIG_CARD, "share", false);

                Uri shareUri = article.shareUri;
                // Prefers the article's dedicated share link and falls back to its plain URL.
                String finalShareUri = shareUri == null ? article.url.toString() : shareUri.toString();
                Context context = view.getContext();
                final String sourceName = article.sourceName;
                final ExtendedFieldsInfo topicsInfo = article.extendedFields;
                // Keywords are passed only when the article has extended fields; otherwise null.
                ArrayList supervisedKeywords = topicsInfo != null ? topicsInfo.supervisedKeywords : null;
                ReportAbuseCallback reportAbuseCallback = new ReportAbuseCallback(this, article, view);
                ShareManager.showSharePopup(context, finalShareUri, article.kind, article.title, sourceName,
                        supervisedKeywords, false, false, FeedbackOrigin.BIG_CARD_BOTTOM_SHARE, true, reportAbuseCallback, null, false);

            }

        } else if (view_id == ViewIds.comment_count) {
            if (article != null) {
                getNewsFeedBackend().feedTracker.sendDownloadResult(NewsUiElement.BIG_CARD, "comment", false);
                EventDispatcher2.post(new ShowCommentsEvent(article));
            }
        } else if (view_id == ViewIds.feedback_yes) {
            feedbackLayout.setVisibility(View.GONE);
            final Context context = view.getContext();
            // A "yes" answer only hides the row and shows a toast; no state is recorded.
            Toast2.show(StringIds.video_news_feedback_yes, context).display(false);

        } else if (view_id == ViewIds.feedback_no) {
            recyclerView = parentRecyclerView;
            feedbackPosition = this.getBindingAdapterPosition();
            // The list, the adapter position and this flag are captured before the
            // negative-feedback click so that FeedbackScrollTask can find this card later.
            feedbackShown = true;

            feedbackLayout.setVisibility(View.GONE);

            // Persists that the user has answered "no" at least once.
            PrefHelper.putBooleanPref(App.cookieManager(PrefFile.NEWSFEED), "feedback_survey_has_clicked_no", true);

            if (this.negativeFeedbackView != null) {
                this.negativeFeedbackView.performClick();
            }
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void updateImageSize(NewsFeedItem item, int imageWidth, int imageHeight) {
        if (imageView != null && !isCompact()) {
            // Portrait height is 0.5625 of the screen width: a 1080 px wide screen gives (int)
            // 607.5 = 607 px. Compact cards keep their size unchanged.
            int height = DimenUtil.isPortrait() ? (int) (DimenUtil.getScreenWidth() * 0.5625f) : bigCardImageHeight;
            ViewUtils.setHeight(height, imageView);
            // The base class receives the view's measured width with the new height, not the
            // dimensions passed in.
            super.updateImageSize(item, imageView.getMeasuredWidth(), height);
        }
    }

    @Override
    public final void hideThumbnail() {
        if (thumbnailView != null) {
            thumbnailView.setVisibility(View.GONE);
        }
        // The thumbnail view is always hidden, but the base hiding logic is skipped for
        // multi-image items.
        if (cardItem == null || !cardItem.isMultiImage()) {
            super.hideThumbnail();
        }
    }

    public final class FeedbackEventListener {
        @Subscribe
        public void onShowFeedbackGuide(@NonNull OptionalText text) {

            NewsArticle article = BigCardViewHolder.this.getBigCardItem();
            // The guide shows only when an article is bound, the guide flag is enabled, and the
            // event text is non-empty and equals that article's id.
            if (article != null && FeedConfig.FeedConfigFlag.ENABLE_SHOW_BIG_CARD_NEWS_FEEDBACK_GUIDE.isEnabled(FeedConfig.PREFS) && !TextUtils.isEmpty(text.text) && text.text.equals(article.meta.articleId)) {

                if (feedbackLayout != null) {
                    feedbackLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}

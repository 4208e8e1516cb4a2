/*
 * Fills an article card in the news feed from a NewsFeedItem. It sets the title (with an optional
 * leading image or label), category, publisher name and logo, domain, thumbnail, podcast button,
 * deep-link highlight and follow controls. onBound clears the follow fields, starts an async
 * follow-status load and then refreshes every follow view from those fields. toggleFollow changes
 * the state on screen first, then sets followInProgress and asks the item to change it; onChanged
 * ignores outside updates while that flag is set. onUnbound cancels pending image loads and
 * animations so a recycled view starts clean.
 */
package com.opera.android.recommendations.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.R;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.LayoutDirectionRelativeLayout;
import com.opera.android.custom_views.ShimmerFrameLayout;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.podcast.model.Podcast;
import com.opera.android.recommendations.newsfeed_adapter.PinnedArticleCard;
import com.opera.android.recommendations.newsfeed_adapter.BigCardViewHolder2;
import com.opera.android.recommendations.newsfeed_adapter.PublisherImageItem;
import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;
import com.opera.android.recommendations.newsfeed_adapter.MultiImageArticleItem;
import com.opera.android.recommendations.newsfeed_adapter.CompactArticleItem;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.lang.ref.WeakReference;
import java.util.Locale;

import unnamed.DimenUtil;
import unnamed.FollowAnimatorListener;
import unnamed.ImageUtils;
import unnamed.FixedColorBigArticleCardViewHolder;
import unnamed.LogoLoadListener;
import unnamed.ViewIds;
import unnamed.BitmapTransforms;
import unnamed.FixedColorArticleCardViewHolder;
import unnamed.DimenIds;
import unnamed.FollowStatusCallback;
import unnamed.FeedContent;
import unnamed.AdRequestTracker;
import unnamed.StringResolver;
import unnamed.NewsFeedItem;
import unnamed.StringIds;
import unnamed.NewsUiElement;
import unnamed.ContextColors;
import unnamed.ViewAnimationUtils;
import unnamed.FeedItem2;
import unnamed.FixedLinesArticleCardViewHolder;
import unnamed.DrawableResources;
import unnamed.AppSettings;
import unnamed.OnStateChangedListener2;
import unnamed.ClickDispatcher;
import unnamed.ResourceIds3;
import unnamed.ContentRef;
import unnamed.LabelSpan;
import unnamed.PrefFile;
import unnamed.PathUtils2;
import unnamed.ColorResources2;
import unnamed.ImageLoader3;
import unnamed.UrlUtils;
import unnamed.FollowResultCallback;

public class ArticleCardViewHolder extends BaseCardViewHolder<NewsFeedItem> implements
        OnStateChangedListener2 {
    /**
     * Width and height in pixels of the identification image that updateTitle loads, rounds and
     * puts before the title.
     */
    public static final int identificationSize = ItemViewHolder.getDimensionPixelSize(DimenIds.article_identification_size);
    /**
     * Gap in pixels between the drawable put before the title and the title text.
     */
    public static final int imageSpacing = (int) DimenUtil.dpToPx(5.0F);
    /**
     * Passed as the first argument to BitmapTransforms.roundCorners when the identification image
     * is processed in updateTitle.
     */
    public static final float blurRadius = DimenUtil.dpToPx(2.0F);
    /**
     * Font size and colours of the LabelSpan that marks the identification label at the start of a
     * title.
     */
    public static final float identificationFontSize =
            App.appContext.getResources().getDimension(DimenIds.identification_font_size);
    public static final int identificationBgColor = ContextColors.getColor(App.appContext,
            ColorResources2.article_detail_title_vlabel_bg_color);
    public static final int identificationColor = ContextColors.getColor(App.appContext,
            ColorResources2.article_detail_title_vlabel_color);
    @NonNull
    public static final PrefFile.MmkvPreferences localNewsSource = App.cookieManager(PrefFile.LOCAL_NEWS);
    /**
     * Pending identification-image load from updateTitle. It is non-null only while that load is
     * in flight. The callback does nothing once it is null, so cancelling and clearing it in
     * onUnbound makes a late result harmless.
     */
    @Nullable
    public ImageLoader3.Request imageRequest;
    /**
     * Anchored by a RelativeLayout BELOW rule, either to main content or to the podcast button;
     * onBound switches between the two.
     */
    @Nullable
    public final LayoutDirectionRelativeLayout bottomBar;
    @Nullable
    public final View domainFlag;
    @Nullable
    public final View logoContainer;
    @Nullable
    public final View mainContent;
    @Nullable
    public final View podcastButton;
    @Nullable
    public final TextView podcastLabel;
    @Nullable
    public final OnCardActionListener listener;
    /**
     * followable stays false until applyFollowState first runs for the bound item; following is
     * the state shown; followInProgress is set by toggleFollow while a change request is pending,
     * and it blocks both onChanged and another toggle.
     */
    public boolean followable, following, followInProgress;
    @Nullable
    public ShimmerFrameLayout.ShimmerListener cardState;
    /**
     * onUnbound cancels this and resets the follow suggestion view's alpha and scale to 1, so a
     * recycled card does not keep a half-finished fade.
     */
    @Nullable
    public ViewPropertyAnimator fadeAnimator;
    /**
     * At most one follow-icon animation exists at a time: toggleFollow only builds one when this
     * is null, and updateFollowState and onUnbound end it.
     */
    @Nullable
    public AnimatorSet followAnimator;
    /**
     * Created from loadPriority the first time it is needed and then shared by the publisher logo
     * and source logo loads.
     */
    @Nullable
    public ImageLoader3.DynamicPriority imagePriority;

    public ArticleCardViewHolder(@NonNull View itemView,
            @Nullable AdRequestTracker adRequestTracker, @Nullable OnCardActionListener listener) {
        super(itemView, adRequestTracker);
        this.listener = listener;
        mainContent = itemView.findViewById(ViewIds.main_content);
        bottomBar = itemView.findViewById(ViewIds.common_bottom);
        // An AsyncImageView publisher logo gets the shared dynamic priority at construction; other
        // logo views get it later as an argument to ImageUtils.load.
        if (publisherLogoView instanceof AsyncImageView) {
            AsyncImageView asyncImageView = (AsyncImageView) publisherLogoView;
            if (imagePriority == null) {
                imagePriority = new ImageLoader3.DynamicPriority(loadPriority);
            }
            asyncImageView.setDynamicPriority(imagePriority);
        }
        domainFlag = itemView.findViewById(ViewIds.domain_flag);
        logoContainer = itemView.findViewById(ViewIds.logo_container);
        podcastButton = itemView.findViewById(ViewIds.podcast_button);
        podcastLabel = itemView.findViewById(ViewIds.podcast_label);
    }

    /**
     * Runs after logo visibility changes, at the end of onBound and from updateLogo when no logo
     * URL exists. It hides the container with GONE, so it takes no space when all three logos are
     * hidden or absent.
     */
    public final void updateLogoVisibility() {
        if (logoContainer != null) {
            // Keep the container shown while any of the logos is visible
            int visibility = (publisherLogoView != null && publisherLogoView.getVisibility() == View.VISIBLE) ||
                    (publisherMediaLogoView != null && publisherMediaLogoView.getVisibility() == View.VISIBLE) ||
                    (sourceLogoView != null && sourceLogoView.getVisibility() == View.VISIBLE) ?
                    View.VISIBLE : View.GONE;
            logoContainer.setVisibility(visibility);
        }
    }

    /**
     * The suggestion is shown only when the card is not already following and a publisher is
     * known, and in one of two cases. The first is a NewsCardItem with loadOnAttach set. The
     * second is a publisher with enableFollowCard on a header or video card. Callers pass
     * followable && following, so until the follow status arrives the card counts as not
     * following.
     */
    public final void updateFollowDescription(@Nullable PublisherInfo publisherInfo, boolean follow) {
        if (followSuggestionView == null || cardItem == null) return;
        boolean visible = !follow && publisherInfo != null && cardItem instanceof NewsCardItem
                && ((NewsCardItem) cardItem).loadOnAttach;
        visible = (!follow && publisherInfo != null && publisherInfo.enableFollowCard
                && (cardItem.getType() == MultiImageArticleItem.TYPE_HEADER
                || cardItem.getType() == CompactArticleItem.TYPE_HEADER || isVideoCard()))
                || visible;

        if (!visible) {
            followSuggestionView.setVisibility(View.GONE);
            return;
        }

        // publisherInfo is non-null here, because visible can only be true when it is.
        if (followSuggestionText != null) {
            followSuggestionText.setText(App.appContext.getResources().getString(
                    StringIds.suggested_publisher_follow_card_desc, publisherInfo.name));
        }
        followSuggestionView.setVisibility(View.VISIBLE);
    }

    public final void updateFollowState(boolean follow) {
        // The running animation is ended first, so the icon's scale jumps to its end values before
        // the glyph or button changes.
        if (followAnimator != null) {
            followAnimator.end();
        }

        // Publisher-style and suggested cards show the follow state on followButton; every other
        // card swaps the followIcon glyph.
        if (isFollowingPublisher() || isSuggestedCard()) {
            if (followButton != null) {
                updateFollowButton(follow);
            }
        } else if (followIcon != null) {
            followIcon.setImageResource(follow ? ResourceIds3.glyph_article_tag_following_icon : ResourceIds3.glyph_article_tag_follow_icon);
        }
        updateFollowDescription(cardItem != null ? cardItem.getPublisher() : null, followable && follow);
    }

    /**
     * Visibility comes from shouldShowFollowButton. Text, text colour and background pick the
     * following or the not-following variant from the same flag.
     */
    public void updateFollowButton(boolean follow) {
        StylingTextView followButton = this.followButton;
        if (followButton == null) return;
        followButton.setVisibility(shouldShowFollowButton(follow) ? View.VISIBLE : View.GONE);
        followButton.setText(follow ? StringIds.video_following : StringIds.video_follow);
        followButton.setTextColor(ContextColors.getColor(followButton.getContext(), follow ? ColorResources2.black_45 : ColorResources2.red_button_color));
        followButton.setBackgroundResource(follow ? DrawableResources.follow_button_following_bg_small_card: DrawableResources.follow_button_unfollowing_bg_small_card);
    }

    /**
     * Follow changes reported from outside are dropped while this holder's own request is pending,
     * so they cannot overwrite the state toggleFollow has just shown.
     */
    @Override
    public final void onChanged(boolean followed) {
        if (cardItem == null || followInProgress) return;
        applyFollowState(followed);
    }

    /**
     * Both feed flags must allow it and card type 6 never shows the button. Example: followable
     * and not following shows it; followable and following shows it only if the item's
     * showFollowingButton returns true; not followable hides it.
     */
    public final boolean shouldShowFollowButton(boolean follow) {
        if (!FeedConfig.FeedConfigFlag.ENABLE_NEWS_CARD_MEDIA_FOLLOW.isEnabled(FeedConfig.PREFS)) return false;
        if (!FeedConfig.FeedConfigFlag.ENABLE_FOR_YOU_BIG_CARD_FOLLOW.isEnabled(FeedConfig.PREFS) && isSuggestedCard()) return false;
        if (getItemViewType() == NewsCardItem.CARD_TYPE_6) return false;
        return followable && (!follow || (cardItem != null && cardItem.showFollowingButton()));
    }

    /**
     * True only when the bound item has a publisher whose type reports isWeMedia; this decides
     * between button-style and icon-style follow UI.
     */
    public final boolean isFollowingPublisher() {
        if (cardItem == null) return false;
        final PublisherInfo info = cardItem.getPublisher();
        return info != null && info.type.isWeMedia();
    }

    /**
     * Subclasses may override these hooks to change the thumbnail's size cap and URL and the
     * logo's size and corner radius.
     */
    public int getImageMaxSize() {
        return 4096;
    }

    @Nullable
    public String getImageUrl(NewsFeedItem item, int w, int h) {
        return item.getThumbnailUrl(w, h);
    }

    public int getLogoCornerRadiusRes() {
        return DimenIds.media_logo_default_radius;
    }

    public int getLogoSizeRes() {
        return DimenIds.news_publisher_logo_size;
    }

    @Nullable
    public final NewsArticle getNewsItem() {
        if (cardItem == null) return null;
        final FeedContent source = cardItem.getSource();
        return source != null && source instanceof NewsArticle ? (NewsArticle) source : null;
    }

    /**
     * cardItem must be bound, since it is dereferenced with no check. Without a URL it returns the
     * display URL, or an empty string if that is null too; with one it returns the domain of the
     * URL string lowercased in the default locale.
     */
    @NonNull
    public String getSearchText() {
        if (cardItem.getUrl() == null) {
            final String text = cardItem.getDisplayUrl();
            return text != null ? text : "";
        }
        return UrlUtils.getDomain(cardItem.getUrl().toString().toLowerCase(
                Locale.getDefault()));
    }

    @Override
    public void onBound(@NonNull FeedItem2 feedItem) {
        // Everything below reads cardItem with no null check, so super.onBound must already have
        // set it.
        super.onBound(feedItem);

        Context context = itemView.getContext();
        Resources res = context.getResources();
        String title = cardItem.getTitle();
        if (titleView != null) {
            titleView.setText(title);
            // The title is first set as plain text, then updateTitle may replace it with a version
            // that starts with an image or a label.
            updateTitleColor(null);
        }

        updateTitle();

        FeedContent source = cardItem.getSource();
        NewsArticle newsArticle = source instanceof NewsArticle ? (NewsArticle) source : null;

        if (categoryLabel != null && newsArticle != null) {
            String feedCategory = newsArticle.category;
            if (!TextUtils.isEmpty(feedCategory)) {
                categoryLabel.setText(feedCategory);
                categoryLabel.setVisibility(View.VISIBLE);
            } else {
                categoryLabel.setVisibility(View.GONE);
            }
        }

        PublisherInfo info = cardItem.getPublisher();
        if (info != null) {
            final TextView sourceView = publisherNameView;
            if (sourceView != null) {
                sourceView.setVisibility(View.VISIBLE);
                sourceView.setText(info.name);
            }

            ImageView logoView = publisherLogoView;
            int type = cardItem.getType();

            // The media logo is used for card type 6, media-logo items and video cards, except
            // when the publisher is we-media. Only the chosen logo view stays visible.
            if (publisherMediaLogoView != null && (type == NewsCardItem.CARD_TYPE_6 || type == PublisherImageItem.TYPE_MEDIA_LOGO || isVideoCard()) && !isFollowingPublisher()) {
                logoView = publisherMediaLogoView;
                publisherMediaLogoView.setVisibility(View.VISIBLE);
                if (publisherLogoView != null) publisherLogoView.setVisibility(View.GONE);
            } else {
                if (publisherLogoView != null) publisherLogoView.setVisibility(View.VISIBLE);
                if (publisherMediaLogoView != null) publisherMediaLogoView.setVisibility(View.GONE);
            }

            if (logoView != null) {
                // A tap on the logo opens the publisher (onClick); its word names the publisher.
                logoView.setOnClickListener(this);
                logoView.setContentDescription(res.getString(R.string.publisher_logo_description, info.name));
                // Clearing the old drawable keeps a recycled view from showing the previous
                // publisher's logo while the new one loads.
                logoView.setImageDrawable(null);
                int logoSize = itemView.getResources().getDimensionPixelSize(getLogoSizeRes());
                // Rounded corners apply only to the media-logo case chosen above; the load after
                // this has a 512 size cap.
                if ((type == NewsCardItem.CARD_TYPE_6 || type == PublisherImageItem.TYPE_MEDIA_LOGO || isVideoCard()) && !isFollowingPublisher() && logoView instanceof AsyncImageView) {
                    int radius = res.getDimensionPixelOffset(getLogoCornerRadiusRes());
                    ((AsyncImageView) logoView).setDrawableFactoryForRoundCorner(radius);
                }
                if (logoView instanceof AsyncImageView) {
                    ((AsyncImageView) logoView).load(info.logoUrl, logoSize, logoSize, 512, null);
                } else {
                    if (imagePriority == null) imagePriority = new ImageLoader3.DynamicPriority(loadPriority);
                    ImageUtils.load(logoView, info.logoUrl, logoSize,
                            logoSize, 512, imagePriority, null, new ImageUtils.Target(
                                    logoView, null, new LogoLoadListener(1, this, logoView)));
                }
            }

            // Publisher-style cards use followButton and may show the verified badge when vType is
            // set; other cards hide both and take follow clicks on followIcon.
            if (isFollowingPublisher() || isSuggestedCard()) {
                if (followIcon != null) followIcon.setVisibility(View.GONE);
                if (verifiedBadge != null) {
                    verifiedBadge.setVisibility(
                            isFollowingPublisher() && info.type.isWeMedia() && info.vType !=
                                    null ? View.VISIBLE : View.GONE);
                }
                if (followButton != null) {
                    followButton.setOnClickListener(this);
                }
            } else {
                if (followIcon != null) followIcon.setOnClickListener(this);
                if (verifiedBadge != null) verifiedBadge.setVisibility(View.GONE);
                if (followButton != null) followButton.setVisibility(View.GONE);
            }

            // Follow fields are reset so nothing carries over from the previously bound item. The
            // status callback holds only weak references, so the pending load does not keep this
            // holder or the item reachable.
            followable = false;
            following = false;
            followInProgress = false;
            if (cardItem != null) {
                WeakReference<ArticleCardViewHolder> articleCardViewHolderWeakReference =
                        new WeakReference<>(this);
                WeakReference<NewsFeedItem> refInfo = new WeakReference<>(cardItem);
                cardItem.loadAsync(new FollowStatusCallback(1,
                        articleCardViewHolderWeakReference, refInfo));
            }

            // following was just set to false, so this shows the not-following state until the
            // async status arrives through applyFollowState.
            updateFollowState(following);
            updateFollowVisibility();
        } else {
            if (publisherLogoView != null) publisherLogoView.setVisibility(View.GONE);
            if (publisherMediaLogoView != null) publisherMediaLogoView.setVisibility(View.GONE);
            if (publisherNameView != null) publisherNameView.setVisibility(View.GONE);
            if (verifiedBadge != null) verifiedBadge.setVisibility(View.GONE);
            if (followButton != null) followButton.setVisibility(View.GONE);
        }

        updateLogo();

        // The follow icon is hidden here whatever branch ran above; it becomes visible again only
        // when updateFollowVisibility next runs.
        if (followIcon != null) followIcon.setVisibility(View.GONE);

        // The domain is shown only when the publisher name is hidden, so the card never shows both
        // source texts.
        if (domainView != null) {
            final String domain = getSearchText();
            domainView.setText(domain);
            domainView.setVisibility(
                    publisherNameView != null && publisherNameView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }

        updateLogoVisibility();

        itemView.setOnClickListener(new ClickDispatcher(this, 2));

        // hasImage, imageWidth and imageHeight come from the base holder; loadImage may still skip
        // the load, see its checks.
        if (cardItem != null && hasImage) {
            loadImage(cardItem, imageWidth, imageHeight);
        }

        // Example: an article with flag 1, no thumbnail and a deep-link or external content ref
        // gets 5 title lines; every other case gets 3. FixedLinesArticleCardViewHolder is left out
        // and keeps its own line count.
        if (bottomBar != null && titleView != null && !(this instanceof FixedLinesArticleCardViewHolder)) {
            int lines = 3;
            if (newsArticle != null && NewsArticle.hasFlag(newsArticle.flags, 1)
                    && newsArticle.thumbnailUri == null) {
                ContentRef ref = newsArticle.contentRef;
                lines = ref.isDeepLink() || ref.origin.isExternal() ? 5 : 3;
            }

            titleView.setMaxLines(lines);
        }

        boolean showFollow = info != null;
        if (publisherIndicator != null) {
            publisherIndicator.setVisibility(showFollow ? View.VISIBLE : View.GONE);
        }
        // Runs again after the title, logos and indicator are set, using the same followable &&
        // following rule as updateFollowState.
        updateFollowDescription(info, followable && following);

        if (deeplinkIndicator != null) {
            // The highlight needs both a deep-link content ref and an article id equal to the one
            // stored in AppSettings. Otherwise defaultBackground is restored, so a recycled card
            // loses any earlier highlight.
            int visibility = newsArticle != null && newsArticle.contentRef.isDeepLink() &&
                    newsArticle.meta.articleId.equals(AppSettings.getInstance()
                            .getDeepLinkArticleId()) ? View.VISIBLE : View.GONE;
            deeplinkIndicator.setVisibility(visibility);

            itemView.setBackground(visibility == View.VISIBLE ? new ColorDrawable(
                    ContextColors.getColor(context, ColorResources2.deeplink_article_card_bg_color)) : defaultBackground);
        }

        if (domainFlag != null) {
            source = cardItem != null ? cardItem.getSource() : null;
            // Flag 16 on the article's flags decides the domain flag; flag 1 (title lines) and
            // flag 4 (media disabled) are checked elsewhere.
            domainFlag.setVisibility(
                    source instanceof NewsArticle && NewsArticle.hasFlag(
                            ((NewsArticle) source).flags, 16) ? View.VISIBLE : View.GONE);
        }

        if (podcastButton != null) {
            // The podcast button needs both a podcast on the article and the podcast v2 feed flag;
            // the result is also stored on a NewsCardItem for code that reads hasPodcast.
            boolean hasPodcast = newsArticle != null && newsArticle.podcast != null &&
                                 FeedConfig.FeedConfigFlag.ENABLE_PODCAST_V2.isEnabled(FeedConfig.PREFS);
            if (feedItem instanceof NewsCardItem) {
                ((NewsCardItem) feedItem).hasPodcast = hasPodcast;
            }

            if (!hasPodcast) {
                podcastButton.setVisibility(View.GONE);
            } else {
                podcastButton.setVisibility(View.VISIBLE);
                podcastButton.setOnClickListener(semiBlock(this));
                // The duration is multiplied by 1000 to get milliseconds; for example 5400 becomes
                // 5,400,000 ms, which durationText rounds to 2 hours.
                long ms = newsArticle.podcast.getDuration() * 1000L;
                String duration = durationText(ms);
                String text = podcastButton.getContext()
                        .getString(StringIds.article_card_podcast_label, duration);
                podcastLabel.setText(text);
            }

            // Place the bottom bar below the podcast button while it is shown
            if (bottomBar != null) {
                // The rule is changed only when it points at the other anchor, so repeated binds
                // with the same podcast state leave the layout params untouched.
                ViewGroup.LayoutParams lp = bottomBar.getLayoutParams();
                if (lp instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
                    if (hasPodcast) {
                        // Returning ends onBound; this works only because this block is the last
                        // step, and any step added after it would be skipped.
                        if (rlp.getRule(RelativeLayout.BELOW) != ViewIds.main_content) return;
                        rlp.addRule(RelativeLayout.BELOW, ViewIds.podcast_button);
                    } else if (mainContent != null && rlp.getRule(
                            RelativeLayout.BELOW) == ViewIds.podcast_button) {
                        rlp.addRule(RelativeLayout.BELOW, ViewIds.main_content);
                    } else {
                        return;
                    }
                    bottomBar.setLayoutParams(rlp);
                }
            }
        }
    }

    /**
     * Rounds to the nearest whole unit by adding half a unit before dividing. Examples: 90,000 ms
     * gives (90000+30000)/60000 = 2 minutes; 3,599,999 ms stays in the minute branch and gives 60
     * minutes; 59,600 ms gives 60 seconds; 0 gives 0 seconds.
     */
    private static String durationText(long ms) {
        MeasureFormat measureFormat = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT);
        if (ms >= 3600000L) {
            int hours = (int) ((ms + 1800000L) / 3600000L);
            return measureFormat.format(new Measure(hours, MeasureUnit.HOUR));
        } else if (ms >= 60000L) {
            int minutes = (int) ((ms + 30000L) / 60000L);
            return measureFormat.format(new Measure(minutes, MeasureUnit.MINUTE));
        } else {
            int seconds = (int) ((ms + 500L) / 1000L);
            return measureFormat.format(new Measure(seconds, MeasureUnit.SECOND));
        }
    }

    @Override
    public void onClick(View view) {
        if (cardItem == null) return;

        String button = null;
        int viewId = view.getId();
        if (viewId == ViewIds.follow_button) {
            // When already following, this button opens the publisher instead of unfollowing.
            if (following) {
                cardItem.openPublisher();
            } else {
                toggleFollow();
            }
        } else if (viewId == ViewIds.publisher_logo ||
                   viewId == ViewIds.publisher_media_logo) {
            cardItem.openPublisher();
        } else if (viewId == ViewIds.we_media_follow_button) {
            toggleFollow();
        } else if (viewId == ViewIds.action_arrow) {
            button = "arrow_button";
            cardItem.openPublisher();
        } else if (viewId == ViewIds.header_container) {
            // Header taps open the publisher on header and video cards; on other cards they do so
            // only for a followed we-media publisher.
            if (cardItem != null && (cardItem.getType() == MultiImageArticleItem.TYPE_HEADER
                    || cardItem.getType() == CompactArticleItem.TYPE_HEADER || isVideoCard())) {
                button = "header_container";
                cardItem.openPublisher();
            } else if (following && isFollowingPublisher()) {
                cardItem.openPublisher();
            }
        } else if (viewId == ViewIds.suggested_follow_button ||
                   viewId == ViewIds.suggested_follow_button_container) {
            // The suggested follow control can only follow; when already following, the click is
            // reported and nothing else happens.
            if (!following) {
                button = "follow_button";
                toggleFollow();
            } else {
                button = "follow_button";
            }
        } else if (viewId == ViewIds.podcast_button) {
            NewsArticle article = getNewsItem();
            if (article != null && article.podcast != null) {
                Podcast podcast = article.podcast;
                reportUiClick(NewsUiElement.PODCAST_BUTTON_IN_ARTICLE_CARD, podcast.getId());
                App.podcastPlayer().playPodcast(podcast, "feed", true);
            }
            button = "podcast_button";
        } else {
            super.onClick(view);
        }

        // Only NewsCardItem cards produce the card JSON, and an empty result is not reported.
        if (cardItem instanceof NewsCardItem && !TextUtils.isEmpty(button)) {
            final String cardJson = ((NewsCardItem) cardItem).buildCardJson(button);
            if (!TextUtils.isEmpty(cardJson)) {
                reportUiClick(NewsUiElement.SUGGESTED_PUBLISHER_CARD, cardJson);
            }
        }
    }

    @Override
    public void onUnbound() {
        // The follow-state listener is removed first so the outgoing item stops reaching this
        // holder, which may next show a different item.
        if (cardItem != null) cardItem.setFollowStateListener(null);

        if (publisherLogoView != null) {
            if (publisherLogoView instanceof AsyncImageView) {
                ((AsyncImageView) publisherLogoView).clear();
            } else {
                ImageUtils.cancel(publisherLogoView);
            }
        }

        if (sourceLogoView != null) {
            ImageUtils.cancel(sourceLogoView);
        }

        if (followAnimator != null) followAnimator.end();
        if (shimmerLayout != null) shimmerLayout.stopShimmer();

        // The fade is cancelled part-way, so the suggestion view's alpha and scale are put back to
        // 1 before reuse.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
            if (followSuggestionView != null) {
                followSuggestionView.setAlpha(1);
                followSuggestionView.setScaleX(1);
                followSuggestionView.setScaleY(1);
            }
        }

        if (imageRequest != null) {
            ImageLoader3.cancel(imageRequest);
            imageRequest = null;
        }

        // The base cleanup runs last, after this holder has released its own loads and animations
        // while cardItem is still set.
        super.onUnbound();
    }

    public final boolean isSuggestedCard() {
        // Suggested means the item from getItem() is a PinnedArticleCard or a BigCardViewHolder2;
        // such cards use the follow button and never animate the follow icon.
        return cardItem != null && (getItem() instanceof PinnedArticleCard || getItem() instanceof BigCardViewHolder2);
    }

    public final boolean isMediaDisabled() {
        FeedContent source = cardItem != null ? cardItem.getSource() : null;
        // Media counts as disabled in picture-less mode or when the article has flag 4.
        return AppSettings.getInstance().isPictureLessMode() || (source instanceof NewsArticle && NewsArticle.hasFlag(((NewsArticle) source).flags, 4));
    }

    public final boolean isVideoCard() {
        return cardItem != null && (cardItem.getType() == MultiImageArticleItem.TYPE_VIDEO || cardItem.getType() == CompactArticleItem.TYPE_VIDEO);
    }

    /**
     * The load is skipped when there is no URL, no thumbnail view or media is disabled; skipping
     * does not clear an image already shown.
     */
    public void loadImage(NewsFeedItem item, int targetWidth, int targetHeight) {
        final String url = getImageUrl(item, targetWidth, targetHeight);
        if (url == null || thumbnailView == null || isMediaDisabled()) return;
        final int max = getImageMaxSize();
        thumbnailView.load(url, targetWidth, targetHeight, max, null);
    }

    /**
     * Order matters: the change is reported, shown at once through applyFollowState and animated,
     * and only then is followInProgress set and the item asked to change it. The flag blocks a
     * second toggle and onChanged until the request is done.
     */
    public final void toggleFollow() {
        if (followInProgress || cardItem == null || cardItem.getPublisher() == null) return;

        if (following) {
            cardItem.reportUnfollow();
        } else {
            cardItem.reportFollow();
        }

        final boolean follow = !following;
        applyFollowState(follow);

        if (!isFollowingPublisher()) {
            final StylingImageView view = followIcon;
            if (view != null && followAnimator == null && !isSuggestedCard()) {
                // Each axis scales 1 to 1.3 to 1 over 300 ms and repeats once, so the pulse plays
                // twice, about 600 ms in all, on non-we-media, non-suggested cards only.
                followAnimator = new AnimatorSet();
                ObjectAnimator scaleXAnimator =
                        ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f, 1f);
                ObjectAnimator scaleYAnimator =
                        ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.3f, 1f);
                scaleXAnimator.setDuration(300);
                scaleYAnimator.setDuration(300);
                scaleXAnimator.setRepeatCount(1);
                scaleYAnimator.setRepeatCount(1);
                scaleXAnimator.setInterpolator(ViewAnimationUtils.Interpolators.accelerateDecelerate);
                scaleYAnimator.setInterpolator(ViewAnimationUtils.Interpolators.accelerateDecelerate);
                followAnimator.playTogether(scaleXAnimator, scaleYAnimator);
                followAnimator.addListener(new FollowAnimatorListener(this));
                followAnimator.start();
            }
        }

        if (cardItem != null) {
            followInProgress = true;
            cardItem.setFollowing(new FollowResultCallback(this, 0), follow);
        }
    }

    /**
     * The first call for a bound item marks it followable and refreshes visibility without telling
     * the item. Later calls tell the item only when the state really differs. Example: followable
     * false, following false, isFollowed false still refreshes once; followable true and following
     * == isFollowed does nothing.
     */
    public final void applyFollowState(boolean isFollowed) {
        if (cardItem == null) return;
        boolean stateChanged = !followable;
        if (!followable) {
            followable = true;
            updateFollowVisibility();
        } else {
            if (following != isFollowed) {
                cardItem.onFollowStateChanged();
            }
        }

        if (following != isFollowed) {
            following = isFollowed;
            stateChanged = true;
        }

        if (stateChanged) {
            updateFollowState(isFollowed);
        }
    }

    /**
     * With an identification image URL, the image is loaded and put before the title as a
     * drawable; otherwise a non-empty identification label is put before it with a LabelSpan. If
     * neither exists, the plain title set in onBound stays.
     */
    public void updateTitle() {
        final NewsFeedItem item = cardItem;
        if (item == null) return;

        final TextView title = titleView;
        if (title == null) return;

        final String logoUrl = item.getIdentificationImageUrl();
        final Context context = title.getContext();
        final String text = cardItem.getTitle();
        if (!TextUtils.isEmpty(logoUrl)) {
            final ImageLoader3.ImageCallback callback = new ImageLoader3.ImageCallback() {
                @Override
                public void onFailed(ImageLoader3.LoadError error, int code) {
                    applyBitmap(null, false);
                }

                @Override
                public void onLoaded(@Nullable Bitmap bitmap, boolean immediate, long rev) {
                    applyBitmap(bitmap, immediate);
                }

                @Override
                public void onCancelled() {
                }

                private void applyBitmap(@Nullable Bitmap bitmap, boolean immediate) {
                    // A null imageRequest means the request was cancelled or cleared in onUnbound,
                    // so a late bitmap is dropped.
                    if (imageRequest == null) return;
                    final TextView title = titleView;
                    if (title == null) {
                        imageRequest = null;
                        return;
                    }
                    // On failure, or when no bitmap arrives, the title keeps its plain text, and
                    // the request is still cleared.
                    final Bitmap bmp = bitmap != null ?
                            BitmapTransforms.roundCorners(blurRadius, bitmap, identificationSize,
                                    identificationSize, false, false, false,
                                    false, false, null) : null;
                    if (bmp != null) {
                        final BitmapDrawable drawable = new BitmapDrawable(title.getResources(), bmp);
                        // text was captured when updateTitle ran, so the drawable goes before that
                        // title, not any text set on the view since then.
                        title.setText(StringResolver.prependDrawable(text, drawable, imageSpacing));
                    }
                    imageRequest = null;
                }
            };
            imageRequest = ImageLoader3.load(context, logoUrl, identificationSize,
                    identificationSize, 4096, 10, null, null, callback);
        } else {
            final String articleTag = cardItem.getIdentificationLabel();
            if (!TextUtils.isEmpty(articleTag)) {
                final String taggedTitle = PathUtils2.concat(articleTag, text);
                final SpannableString spannable = new SpannableString(taggedTitle);
                final float size = identificationFontSize;
                final LabelSpan span = new LabelSpan(identificationBgColor, identificationColor, size);
                // The span covers only the first articleTag.length() characters, that is the
                // label, and not the title after it.
                spannable.setSpan(span, 0, articleTag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                title.setText(spannable, TextView.BufferType.SPANNABLE);
            }
        }
    }

    /**
     * Uses the publisher's logo URL when it is non-empty, otherwise the item's own logo URL. With
     * neither, the source logo is hidden and the container is checked again so an empty container
     * collapses.
     */
    public void updateLogo() {
        final ImageView imageView = sourceLogoView;
        if (imageView == null) return;
        final NewsFeedItem item = cardItem;
        if (item == null) return;
        imageView.setImageDrawable(null);
        final PublisherInfo info = item.getPublisher();
        final String logo = info != null && !TextUtils.isEmpty(info.logoUrl) ?
                info.logoUrl : item.getLogoUrl();
        if (!TextUtils.isEmpty(logo)) {
            final int logoSize =
                    itemView.getResources().getDimensionPixelSize(getLogoSizeRes());
            if (imagePriority == null) imagePriority = new ImageLoader3.DynamicPriority(loadPriority);
            ImageUtils.load(imageView, logo, logoSize,
                    logoSize, 512, imagePriority, null, new ImageUtils.Target(
                            imageView, null, new LogoLoadListener(1, this, imageView)));
        } else {
            imageView.setVisibility(View.GONE);
            updateLogoVisibility();
        }
    }

    /**
     * Nothing changes unless both the container and its text view exist; the activated state
     * drives the container's look.
     */
    public final void updateButtonState(boolean following) {
        if (followButtonContainer != null) {
            if (followButtonText != null) {
                followButtonText.setTextColor(ContextColors.getColor(itemView.getContext(), following ? ColorResources2.white : ColorResources2.button_blue));
                followButtonContainer.setActivated(following);
            }
        }
    }

    /**
     * Fixed-colour holders, card type 4 and non-article sources keep their colour. A null isRead
     * is looked up in the backend's clicked article ids, and read titles are drawn in the dimmer
     * black_40.
     */
    public final void updateTitleColor(@Nullable Boolean isRead) {
        if (titleView == null || this instanceof FixedColorArticleCardViewHolder || this instanceof FixedColorBigArticleCardViewHolder ||
                cardItem == null || cardItem.getType() == NewsCardItem.CARD_TYPE_4) {
            return;
        }
        final FeedContent source = cardItem.getSource();
        if (source instanceof NewsArticle) {
            if (isRead == null) {
                final NewsFeedBackend backend = App.appState().getNewsFeedBackend();
                isRead = backend.feedbackTracker.clickedArticleIds.contains(((NewsArticle) source).meta.articleId);
            }
            titleView.setTextColor(ContextColors.getColor(titleView.getContext(), isRead ? ColorResources2.black_40 : ColorResources2.black));
        }
    }

    /**
     * Mirrors updateFollowState's split: publisher-style and suggested cards decide button
     * visibility through shouldShowFollowButton, while other cards show the icon only once the
     * item is followable.
     */
    public final void updateFollowVisibility() {
        if (cardItem == null) return;

        if (isFollowingPublisher() || isSuggestedCard()) {
            if (followButton != null) {
                followButton.setVisibility(shouldShowFollowButton(following) ? View.VISIBLE : View.GONE);
            }
        } else if (followIcon != null) {
            followIcon.setVisibility(followable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Callback that receives the RecyclerView and the feed item for a card action.
     */
    public interface OnCardActionListener {
        void onCardAction(@NonNull RecyclerView parent, @NonNull FeedItem2 item);
    }
}

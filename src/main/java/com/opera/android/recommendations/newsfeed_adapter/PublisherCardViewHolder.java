/*
 * Binds a PublisherCard to a recycled card view whose layout may omit any subview, so every view
 * field is nullable and checked before use. onBound fills text and logos, registers the holder as
 * a listener and starts asynchronous follow and reaction lookups; onUnbound removes the
 * registrations and resets the state fields. Most styling switches on the ordinal of the card
 * source. A follow tap goes through toggleFollow, which redraws at once via setFollowing and then
 * calls requestFollow, whose callback flips the state back on failure. followInProgress and
 * reactionPending stop backend updates from overwriting a change still in flight.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.browser.ArticleData;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.hints.ButtonHint;
import com.opera.android.hints.HintManager;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.framework.AdapterBinder;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.framework.ViewportTracker;
import com.opera.android.startpage.video.views.SubscribePopupContent;
import com.opera.android.startpage.video.views.SubscribePublisherPopup;
import com.opera.android.utilities.StringUtils;

import unnamed.AiRecommendationDialog2;
import unnamed.AppServices2;
import unnamed.ClickActionHandler;
import unnamed.ClickHandler12;
import unnamed.ColorResources2;
import unnamed.ColorUtils;
import unnamed.Consumer2;
import unnamed.ContextColors;
import unnamed.DialogBuilder2;
import unnamed.DimenIds;
import unnamed.DismissDialogClickListener;
import unnamed.DrawableResources;
import unnamed.DrawableUtils;
import unnamed.FavoriteTeamListener;
import unnamed.FeedHost;
import unnamed.FeedHost2;
import unnamed.FeedItem2;
import unnamed.FeedRequest;
import unnamed.FeedbackTracker;
import unnamed.FollowStateCallback;
import unnamed.FriendCardCloseEvent;
import unnamed.ImageUtils;
import unnamed.LayoutIds;
import unnamed.LayoutUtils;
import unnamed.ListenerCallback;
import unnamed.ListenerList;
import unnamed.LoadPublisherCallback;
import com.opera.android.startpage.framework.ItemDecorator;
import unnamed.OnStateChangedListener2;
import unnamed.PopupActionListener;
import unnamed.CarouselFollowEvent;
import unnamed.PreferenceUtils;
import unnamed.PrefFile;
import unnamed.PromptDialog;
import unnamed.PublisherActions;
import unnamed.PublisherActionsCallback;
import unnamed.PublisherFollowedEvent;
import unnamed.PublisherInfoListener;
import unnamed.PublisherOpenEvent;
import unnamed.PublisherStateListener;
import unnamed.ReactionRequest;
import unnamed.ReactionType;
import unnamed.ResourceIds3;
import unnamed.SheetHost;
import unnamed.SheetManager;
import unnamed.FeedHost;
import unnamed.StringIds;
import unnamed.TagSelectionHandler;
import unnamed.UnfollowConfirmListener;
import unnamed.TimeFormatter;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * Implements the listener interfaces so the card, its event bus and the publisher feed can call
 * back into the bound holder; most callbacks return early when no card is bound.
 */
public class PublisherCardViewHolder extends ItemViewHolder implements View.OnClickListener, PublisherInfoListener, OnStateChangedListener2, ViewportTracker.Listener, ItemDecorator.Listener, PublisherStateListener, PublisherCard.FollowListener {
    /**
     * Used as the top and bottom padding of the compact article-detail rows in onBound.
     */
    public static final int ZERO = 0;

    static {
        ContextColors.getColor(App.appContext, ColorResources2.white);
        ContextColors.getColor(App.appContext, ColorResources2.grey590);
        ContextColors.getColor(App.appContext, ColorResources2.interest_followed_color);
    }

    /**
     * Each view reference below comes from findViewById in the constructor and is null when the
     * inflated layout has no such id, which is why uses are null-checked.
     */
    @Nullable
    public final ImageView publisherLogo;
    @Nullable
    public final ImageView publisherMediaLogo;
    @Nullable
    public final ImageView vipWeMediaMark;
    @Nullable
    public final TextView publisherName;
    @Nullable 
    public final TextView publisherDescription;
    @Nullable 
    public final TextView publisherReason;
    @Nullable 
    public final TextView followersCount;
    @Nullable public final TextView followers;
    @Nullable 
    public final View followButton;
    @Nullable 
    public final View followButtonSeparator;
    @Nullable 
    public final TextView followingStateLabel;
    @Nullable 
    public final View followButtonContainer;
    @Nullable 
    public final StylingImageView morePublishersButton;
    @Nullable 
    public final View decor;
    @Nullable 
    public final View redDotBadge;
    @Nullable public final View followFootballTeam;
    /**
     * Unlike its neighbours this field is not final; it stays null unless the follow-football-team
     * view exists and contains the label.
     */
    @Nullable public StylingImageView followingTeamStateLabel;
    @Nullable 
    public final TextView subscribersAndDate;
    @Nullable 
    public final View bottomSeparator;
    @Nullable 
    public final StylingImageView likeButton;
    @Nullable 
    public final StylingImageView dislikeButton;
    @Nullable 
    public final View closeButton;
    @Nullable public final StylingImageView publisherTagMark;
    @Nullable 
    public final View contentContainer;
    @Nullable 
    public final View publisherContainer;
    @Nullable 
    public final View logoContainer;
    @Nullable 
    public final TextView domain;

    /**
     * The card currently bound, set in onBound and cleared in onUnbound; asynchronous callbacks
     * check it to detect that the holder has been recycled in the meantime.
     */
    @Nullable
    public PublisherCard item;
    /**
     * False until the first follow state reaches setFollowing; while false a subscribable card's
     * follow button is not clickable and tag toggles other than favourite topics are ignored.
     */
    public boolean followReady;
    /**
     * Follow state as currently drawn; toggleFollow flips it before the backend confirms, and
     * requestFollow's callback flips it back on failure.
     */
    public boolean following;
    /**
     * True from requestFollow until its callback runs for the same card or onUnbound resets it;
     * blocks toggleFollow, onChanged and favourite-topic toggles so a second request or a backend
     * update cannot race the first.
     */
    public boolean followInProgress;
    /**
     * Whether related publishers are shown; changed only after loadRelated reports success, so a
     * failed load leaves the old value.
     */
    public boolean relatedExpanded;
    /**
     * Reset to false on bind and unbind; while false, like and dislike taps are ignored and
     * updateReactionColors draws both buttons grey500.
     */
    public boolean reactionEnabled;
    /**
     * Last reaction drawn; onReactionChanged redraws only when the incoming value differs, and the
     * like and dislike handlers branch on its ordinal.
     */
    public ReactionType reaction;
    /**
     * Set by sendReaction and reset on unbind; while true, backend reaction updates and further
     * like or dislike taps are ignored, and setFollowing sends no automatic like.
     */
    public boolean reactionPending;

    /**
     * Looks up each optional view once. Only like, dislike and close get their click listener
     * here; the follow, more, team and item-level listeners depend on the card source and are set
     * in onBound.
     */
    public PublisherCardViewHolder(@NonNull View itemView) {
        super(itemView);

        publisherLogo = itemView.findViewById(ViewIds.publisher_logo);
        publisherMediaLogo = itemView.findViewById(ViewIds.publisher_media_logo);
        vipWeMediaMark = itemView.findViewById(ViewIds.vip_we_media_mark);
        publisherName = itemView.findViewById(ViewIds.publisher_name);
        publisherDescription = itemView.findViewById(ViewIds.publisher_description);
        publisherReason = itemView.findViewById(ViewIds.publisher_reason);
        followersCount = itemView.findViewById(ViewIds.followers_count);
        followers = itemView.findViewById(ViewIds.followers);
        followButton = itemView.findViewById(ViewIds.follow_button);
        // The separator is searched inside the follow button but the state label in the whole
        // card; without a follow button both stay null, so layouts that draw into the label need
        // the button too.
        if (followButton != null) {
            followButtonSeparator = followButton.findViewById(ViewIds.follow_button_separator);
            followingStateLabel = itemView.findViewById(ViewIds.following_state_label);
        } else {
            followButtonSeparator = null;
            followingStateLabel = null;
        }
        followButtonContainer = itemView.findViewById(ViewIds.follow_button_container);
        morePublishersButton = itemView.findViewById(ViewIds.more_publishers_button);
        decor = itemView.findViewById(ViewIds.decor);
        redDotBadge = itemView.findViewById(ViewIds.red_dot_badge);
        followFootballTeam = itemView.findViewById(ViewIds.follow_football_team);
        if (followFootballTeam != null) {
            followingTeamStateLabel = followFootballTeam.findViewById(ViewIds.following_team_state_label);
        }
        subscribersAndDate = itemView.findViewById(ViewIds.subscribers_and_date);
        bottomSeparator = itemView.findViewById(ViewIds.bottom_separator);
        likeButton = itemView.findViewById(ViewIds.like_button);
        if (likeButton != null) {
            likeButton.setOnClickListener(this);
        }
        dislikeButton = itemView.findViewById(ViewIds.dislike_button);
        if (dislikeButton != null) {
            dislikeButton.setOnClickListener(this);
        }
        closeButton = itemView.findViewById(ViewIds.close);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        publisherTagMark = itemView.findViewById(ViewIds.publisher_tag_mark);
        contentContainer = itemView.findViewById(ViewIds.content_container);
        publisherContainer = itemView.findViewById(ViewIds.publisher_container);
        logoContainer = itemView.findViewById(ViewIds.publisher_logo_container);
        domain = itemView.findViewById(ViewIds.domain);
    }

    // The switches below work on the ordinals of PublisherCard.CardSource.
    public static boolean isRelatedTagType(@NonNull PublisherCard.CardSource source) {
        // Sources whose tag-style cards get the whole item view as click target in onBound, and
        // for the related carousel and article-detail tag sources also the tag icon in
        // updateFollowState. Ordinals 27 and 28 count only when the related-slide-tag-action
        // option is 0.
        switch (source.ordinal()) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 16:
            case 19:
            case 20:
            case 21:
            case 22:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 46:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 66:
            case 67:
            case 68:
            case 69:
            case 71:
            case 72:
                return true;
            // With option 0 these two ordinals are tag types here; with 1 they are slide tags in
            // isRelatedSlideTag; any other value makes both methods return false for them.
            case 27:
            case 28:
                return FeedConfig.IntOption.RELATED_SLIDE_TAG_ACTION.getValue(FeedConfig.PREFS) == 0;
            default:
                return false;
        }
    }

    /**
     * Slide-tag sources hide the follow button in updateFollowVisibility, and a plain tap on them
     * calls notifyFollow with false as its second argument. Ordinal 29 always counts; 27 and 28
     * only when the option equals 1.
     */
    public static boolean isRelatedSlideTag(@NonNull PublisherCard.CardSource source) {
        switch (source.ordinal()) {
            case 27:
            case 28:
                return FeedConfig.IntOption.RELATED_SLIDE_TAG_ACTION.getValue(FeedConfig.PREFS) == 1;
            case 29:
                return true;
            default:
                return false;
        }
    }

    /**
     * Decides whether onBound queries the follow state and attaches follow click listeners. A few
     * ordinals depend on info.subscribable, a larger group always shows the button, and unlisted
     * ordinals never do.
     */
    public static boolean showsFollowButton(@NonNull PublisherCard.CardSource source, @NonNull PublisherInfo info) {
        switch (source.ordinal()) {
            case 0:
            case 36:
            case 38:
            case 39:
            case 43:
            case 68:
            case 69:
                return info.subscribable;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 16:
            case 19:
            case 20:
            case 21:
            case 23:
            case 24:
            case 25:
            case 26:
            case 30:
            case 35:
            case 37:
            case 40:
            case 42:
            case 47:
            case 48:
            case 49:
            case 52:
            case 53:
            case 54:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 66:
            case 67:
            case 72:
                return true;
            // isRelatedTagType is true here only when the option is 0, so with option 1 these
            // cards show no follow button even when subscribable.
            case 27:
            case 28:
                return isRelatedTagType(source) && info.subscribable;
            default:
                return false;
        }
    }

    public static boolean isFavoriteTopics(@NonNull PublisherCard.CardSource source) {
        return source == PublisherCard.CardSource.FAVORITE_TOPICS;
    }

    public static boolean isTeamLeague(@NonNull PublisherCard.CardSource source) {
        return source == PublisherCard.CardSource.FOOTBALL_LEAGUE_TEAM
                || source == PublisherCard.CardSource.CRICKET_LEAGUE_TEAM;
    }

    /**
     * Detail sources prefer detailLogoUrl for the logo, draw follow text in the state label and
     * colour the followers count by state.
     */
    public static boolean isDetailType(@NonNull PublisherCard.CardSource source) {
        return source == PublisherCard.CardSource.PUBLISHER_DETAIL
                || source == PublisherCard.CardSource.FOOTBALL_TEAM_DETAIL
                || source == PublisherCard.CardSource.CRICKET_TEAM_DETAIL
                || source == PublisherCard.CardSource.MEDIA_DETAIL;
    }

    /**
     * followed is the follow state to draw. suppressAnimations turns off layout animations on the edit-feed layout.
     * Colours, button background and label are chosen by source ordinal, so a source with no case
     * falls back to the default white-on-grey style.
     */
    public final void updateFollowState(boolean followed, boolean suppressAnimations) {
        if (item == null) {
            return;
        }
        PublisherCard.CardSource source = item.source;
        // Team and league cards show follow state through the team views, with the publisher's
        // primary flag picking the favourite icon; the startup interest-tag card toggles two state
        // icons instead. These run before the early return below because they use none of its
        // views.
        if (isTeamLeague(source) || source == PublisherCard.CardSource.DIALOG_FAVORITE_TEAM_ITEM) {
            updateTeamFollowState(followed, item.publisherInfo.primary);
        } else if (source == PublisherCard.CardSource.STARTUP_INTEREST_TAG_PUBLISHER) {
            View publisherStateIcon = itemView.findViewById(ViewIds.publisher_state_icon);
            View publisherStateIconBg = itemView.findViewById(ViewIds.publisher_state_icon_bg);
            if (publisherStateIcon != null) {
                publisherStateIcon.setVisibility(followed ? View.VISIBLE : View.GONE);
            }
            if (publisherStateIconBg != null) {
                publisherStateIconBg.setVisibility(followed ? View.VISIBLE : View.GONE);
            }
        }

        // Nothing further to draw when the layout has none of the follow, followers, more or close
        // views.
        if (followButton == null && followersCount == null && morePublishersButton == null && closeButton == null) {
            return;
        }

        Context context = itemView.getContext();
        boolean isDetailType = isDetailType(source);
        boolean isTeamDetailView = source == PublisherCard.CardSource.FOOTBALL_TEAM_DETAIL
                || source == PublisherCard.CardSource.CRICKET_TEAM_DETAIL;
        boolean isFollowingListView = source == PublisherCard.CardSource.PUBLISHERS_CAROUSEL_FEED
                || source == PublisherCard.CardSource.PUBLISHERS_MEDIA_CAROUSEL_FEED
                || source == PublisherCard.CardSource.SOCIAL_FRIENDS_FEED
                || source == PublisherCard.CardSource.SLIDE_CLUSTER_CAROUSEL_FEED
                || source == PublisherCard.CardSource.SLIDE_CLUSTER_MEDIA_CAROUSEL_FEED;
        boolean isRelatedView = source == PublisherCard.CardSource.PUBLISHERS_CAROUSEL_MORE_RELATED
                || source == PublisherCard.CardSource.PUBLISHERS_CAROUSEL_MORE_RELATED_MEDIA
                || source == PublisherCard.CardSource.PUBLISHERS_DETAIL_CAROUSEL_MORE
                || source == PublisherCard.CardSource.PUBLISHERS_DETAIL_CAROUSEL_MORE_MEDIA;
        // These layouts show the follow text in a separate label instead of the button itself.
        boolean usesStateLabel = isFollowingListView || isRelatedView || isTeamDetailView || isDetailType;
        boolean isHotFootballTeamView = source == PublisherCard.CardSource.CAROUSEL_HOT_FOOTBALL_TEAM;
        // Close is hidden for the listed ordinals and the two latest-suggestion sources, and shown
        // for any other card whose layout has it.
        boolean hideCloseButton;
        switch (source.ordinal()) {
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 63:
            case 64:
                hideCloseButton = true;
                break;
            default:
                hideCloseButton = source == PublisherCard.CardSource.LATEST_SUGGESTION_CARD_MEDIA
                        || source == PublisherCard.CardSource.LATEST_SUGGESTION_CARD_TOPIC;
                break;
        }

        // Text and icon colour for both states, chosen by ordinal; for example ordinal 20 draws
        // light_primary_100 when unfollowed and light_medium_emphasis when followed.
        int textColorRes;
        switch (source.ordinal()) {
            case 0:
            case 26:
            case 49:
            case 52:
                textColorRes = followed ? ColorResources2.button_background : ColorResources2.grey590;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 35:
            case 57:
            case 58:
                textColorRes = followed ? ColorResources2.grey700 : ColorResources2.news_primary;
                break;
            case 20:
            case 21:
                textColorRes = followed ? ColorResources2.light_medium_emphasis : ColorResources2.light_primary_100;
                break;
            default:
                textColorRes = followed ? ColorResources2.grey700 : ColorResources2.white;
                break;
        }
        int color = ContextColors.getColor(context, textColorRes);

        // Button background or detail icon resource; ordinals 20 and 21 use one radius background
        // for both states, so only their text and colour change.
        int followingButtonBg;
        switch (source.ordinal()) {
            case 0:
            case 26:
            case 49:
            case 52:
                followingButtonBg = followed ? ResourceIds3.glyph_publisher_detail_following_icon
                        : ResourceIds3.glyph_publisher_detail_follow_icon;
                break;
            case 16:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 53:
            case 54:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 66:
            case 67:
            case 68:
            case 69:
                followingButtonBg = followed ? DrawableResources.video_detail_following_button_bg
                        : DrawableResources.publisher_article_detail_top_item_follow_button_bg;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 35:
            case 57:
            case 58:
                followingButtonBg = followed ? DrawableResources.publisher_carousel_item_following_button_bg
                        : DrawableResources.publisher_carousel_item_follow_button_bg;
                break;
            case 20:
            case 21:
                followingButtonBg = DrawableResources.publisher_following_button_bg_radius;
                break;
            default:
                followingButtonBg = DrawableResources.video_detail_following_button_bg;
                break;
        }
        int followTextRes = followed ? StringIds.video_following : StringIds.video_follow;

        if (followButton != null) {
            // Tag-like cards draw follow state as an icon tint rather than text, so their follow
            // button must be a StylingImageView for the cast to succeed. The related carousel and
            // article-detail tag sources qualify only while isRelatedTagType also holds for them.
            if ((source == PublisherCard.CardSource.RELATED_CAROUSEL_TAG && isRelatedTagType(source))
                    || (source == PublisherCard.CardSource.ARTICLE_DETAIL_RELATED_TAG && isRelatedTagType(source))
                    || source == PublisherCard.CardSource.INTEREST_TAG
                    || source == PublisherCard.CardSource.INTEREST_NEW_TAGS_SUGGESTION
                    || isPublishersTag()) {
                StylingImageView tagButton = (StylingImageView) this.followButton;
                tagButton.setImageResource(followed ? ResourceIds3.glyph_article_tag_following_icon : ResourceIds3.glyph_article_tag_follow_icon);
                tagButton.setImageColor(ContextColors.getColorStateList(context,
                        followed ? ColorResources2.news_primary : ColorResources2.grey590));
            } else {
                // Detail layouts set an image resource on the button and write text and colour
                // into the separate label when present; the two suggestion-with-article sources,
                // handled in the last branch, only swap the tag icon.
                TextView stateLabel = followingStateLabel;
                if (isDetailType) {
                    ((StylingImageView) followButton).setImageResource(followingButtonBg);
                    if (stateLabel != null) {
                        stateLabel.setText(followTextRes);
                        stateLabel.setTextColor(color);
                    }
                } else if (source != PublisherCard.CardSource.SUG_TOPIC_WITH_ARTICLE
                        && source != PublisherCard.CardSource.SUG_MEDIA_WITH_ARTICLE) {
                    // The edit-feed row expresses state through the selected flag of the whole row
                    // and the button text; layout animations are suppressed first when asked.
                    if (source == PublisherCard.CardSource.EDIT_FEED_SOURCE) {
                        if (suppressAnimations) {
                            LayoutUtils.setSuppressAnimations((ViewGroup) itemView, true);
                        }
                        itemView.setSelected(followed);
                        ((StylingTextView) followButton).setText(followTextRes);
                    } else {
                        // Other cards mark the button activated and put the text on the label for
                        // list, related and detail-style layouts, or on the button itself
                        // otherwise.
                        followButton.setActivated(followed);
                        int drawableResources = followed ? ResourceIds3.glyph_following_icon : ResourceIds3.glyph_follow_icon;
                        StylingTextView descriptionStylingTextView;
                        if (usesStateLabel) {
                            descriptionStylingTextView = (StylingTextView) stateLabel;
                        } else {
                            descriptionStylingTextView = (StylingTextView) followButton;
                        }
                        descriptionStylingTextView.setText(followTextRes);
                        descriptionStylingTextView.setTextColor(color);
                        // The separator takes the text colour with alpha 136 of 255.
                        if (followButtonSeparator != null) {
                            followButtonSeparator.setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(color, 136));
                        }
                        // Hot football team cards get no new start drawable. Elsewhere the follow
                        // or following glyph is attached only when it is tint-aware, so
                        // setDrawableColorStateList can recolour it, and never on the two
                        // article-detail top rows.
                        if (!isHotFootballTeamView) {
                            Drawable drawable = DrawableUtils.getDrawable(context, drawableResources);
                            if (drawable instanceof androidx.core.graphics.drawable.TintAwareDrawable) {
                                descriptionStylingTextView.setDrawableColorStateList(ColorStateList.valueOf(color));
                                if (source != PublisherCard.CardSource.ARTICLE_DETAIL_TOP_MEDIA_INFO
                                        && source != PublisherCard.CardSource.ARTICLE_DETAIL_TOP_PUBLISHER_INFO) {
                                    descriptionStylingTextView.setStartAndEndDrawables(drawable, null, true);
                                }
                            }
                        }
                        followButton.setBackgroundResource(followingButtonBg);
                    }
                } else {
                    ((StylingImageView) followButton).setImageResource(followed
                            ? ResourceIds3.glyph_article_tag_following_icon
                            : ResourceIds3.glyph_article_tag_follow_icon);
                }
            }
        }

        // The followers count is recoloured only in label layouts; detail layouts also set its
        // activated flag and use white or grey590 instead of the shared colour.
        if (followersCount != null && usesStateLabel) {
            if (isDetailType) {
                followersCount.setActivated(followed);
                followersCount.setTextColor(ContextColors.getColor(context, followed ? ColorResources2.white : ColorResources2.grey590));
            } else {
                followersCount.setTextColor(color);
            }
        }

        // The more button follows state only when related publishers exist. Detail layouts go
        // through updateMoreButton, which colours by the holder's following field rather than by
        // followed; others reuse the text colour and the button background.
        if (morePublishersButton != null && item.hasRelated()) {
            if (isDetailType) {
                updateMoreButton(relatedExpanded);
            } else {
                morePublishersButton.setImageColor(ColorStateList.valueOf(ContextColors.getColor(context, textColorRes)));
                morePublishersButton.setBackgroundResource(followingButtonBg);
            }
        }

        if (closeButton != null) {
            if (hideCloseButton) {
                closeButton.setVisibility(View.GONE);
            } else {
                closeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the current reaction is drawn dark, and only while reactions are enabled; for example
     * LIKE with reactionEnabled true gives like grey900 and dislike grey500, while reactionEnabled
     * false gives grey500 to both. Colours come from the application context, not the view's.
     */
    public final void updateReactionColors(@NonNull ReactionType reactionType) {
        if (item == null) {
            return;
        }
        int greyResId = reactionEnabled && reactionType.equals(ReactionType.LIKE) ? ColorResources2.grey900 : ColorResources2.grey500;
        int dislikeGreyResId = reactionEnabled && reactionType.equals(ReactionType.DISLIKE) ? ColorResources2.grey900 : ColorResources2.grey500;
        Context context = App.appContext;
        int likeColorRes = greyResId;
        int dislikeColorRes = dislikeGreyResId;
        if (likeButton != null) {
            likeButton.setImageColor(ContextColors.getColorStateList(context, likeColorRes));
        }
        if (dislikeButton != null) {
            dislikeButton.setImageColor(ContextColors.getColorStateList(context, dislikeColorRes));
        }
    }

    /**
     * Reacts only to clicks on this card's publisher: hides the red-dot badge and unregisters from
     * the feed's info listeners, so later clicks no longer reach this holder.
     */
    @Override
    public final void onPublisherClicked(@NonNull PublisherInfo info) {
        if (item == null || !item.publisherInfo.equals(info)) {
            return;
        }
        if (redDotBadge != null) {
            redDotBadge.setVisibility(View.GONE);
        }
        item.backend.getPublisherFeed(item.publisherInfo.type).infoListeners.remove(this);
    }

    /**
     * Backend reaction updates are dropped while this holder's own sendReaction is pending, and an
     * equal value causes no redraw.
     */
    @Override
    public final void onReactionChanged(@NonNull ReactionType reactionType) {
        if (item == null || reactionPending) {
            return;
        }
        if (item != null && reaction != reactionType) {
            reaction = reactionType;
            updateReactionColors(reactionType);
        }
    }

    /**
     * Follow-state updates from outside are ignored while requestFollow is running, so they cannot
     * overwrite the state already drawn; otherwise they go through setFollowing, which also marks
     * the state ready on its first call.
     */
    @Override
    public final void onChanged(boolean followed) {
        if (item == null || followInProgress) {
            return;
        }
        setFollowing(followed, false);
        if (!followed || item == null) {
            return;
        }
        item.source.ordinal();
    }

    /**
     * Redraws after the card reports a follow change, by source. Favourite topics read the card's
     * checked state; the favourite-team dialog item uses following for both arguments; league
     * teams show followed when either the reported value or the holder's following field is true;
     * any other source goes to updateFollowButton.
     */
    @Override
    public final void onFollowChanged(PublisherCard item, boolean following) {
        if (isFavoriteTopics(this.item.source)) {
            updateFavoriteTopicBg(this.item.isChecked());
        } else if (item.source == PublisherCard.CardSource.DIALOG_FAVORITE_TEAM_ITEM) {
            updateTeamFollowState(following, following);
        } else if (isTeamLeague(item.source)) {
            updateTeamFollowState(following ? following : this.following, following);
        } else {
            updateFollowButton(following);
        }
    }

    /**
     * The icon shows "following" when either followed or the holder's following flag is set. Its colour
     * follows followed only. Without a follow button, the interest-tag style option picks what gets the
     * background: 0 means the container, 1 means the name. Any other value changes only the text
     * colour.
     */
    public final void updateFollowButton(boolean followed) {
        if (item == null) {
            return;
        }
        View view;
        if (followButton != null) {
            // Favourite-topic cards always count as following for the icon, whatever followed
            // says; the tint still comes from followed alone.
            boolean shownFollowing = following || isFavoriteTopics(item.source);
            ((StylingImageView) followButton).setImageResource(followed || shownFollowing ? ResourceIds3.glyph_article_tag_following_icon : ResourceIds3.glyph_article_tag_follow_icon);
            ((StylingImageView) followButton).setImageColor(ContextColors.getColorStateList(followButton.getContext(),
                    followed ? ColorResources2.social_button_color : ColorResources2.grey450));
        } else if (publisherName != null) {
            // Read on each call, so a changed option shows on the next redraw.
            int intValue = FeedConfig.IntOption.AL_INTEREST_TAG_STYLE.getValue(FeedConfig.PREFS);
            view = null;
            int backgroundRes = -1;
            if (intValue == 0) {
                view = contentContainer;
                backgroundRes = followed ? DrawableResources.interest_tag_checked_bg : DrawableResources.interest_tag_bg;
            } else if (intValue == 1) {
                view = publisherName;
                backgroundRes = followed ? DrawableResources.interest_tag_plain_text_checked_bg : DrawableResources.interest_tag_plain_text_bg;
            }
            if (view != null) {
                view.setBackgroundResource(backgroundRes);
            }
            publisherName.setTextColor(ContextColors.getColor(publisherName.getContext(),
                    followed ? ColorResources2.white : ColorResources2.grey450));
        }
    }

    /**
     * Picks the collapse or expand glyph from expanded, but colours it from the holder's following
     * field: button_background when following, grey590 otherwise.
     */
    public final void updateMoreButton(boolean expanded) {
        if (morePublishersButton == null) {
            return;
        }
        morePublishersButton.setImageResource(expanded ? ResourceIds3.glyph_publisher_detail_collapse_more : ResourceIds3.glyph_publisher_detail_expand_more);
        morePublishersButton.setImageColor(ColorStateList.valueOf(ContextColors.getColor(
                morePublishersButton.getContext(), following ? ColorResources2.button_background : ColorResources2.grey590)));
    }

    /**
     * False when nothing is bound, so callers need no separate null check.
     */
    public final boolean isPublishersTag() {
        if (item == null) {
            return false;
        }
        return item.source == PublisherCard.CardSource.PUBLISHERS_TAG;
    }

    /**
     * Sends the follow or unfollow to the backend for the card bound now. followInProgress stays
     * set until the callback runs for this same card or onUnbound resets it, which keeps
     * toggleFollow and onChanged out meanwhile.
     */
    public final void requestFollow(final boolean follow) {
        final PublisherCard card = item;
        if (card == null) {
            return;
        }
        followInProgress = true;
        Consumer2 callback = new Consumer2() {
            @Override
            public final void accept(Object result) {
                Boolean success = (Boolean) result;
                // If the holder was unbound or rebound to another card first, onUnbound has
                // already reset followInProgress and item, so nothing is left to update.
                if (item != card) {
                    return;
                }
                followInProgress = false;
                if (success) {
                    // Follow-only side effects read the holder's following field rather than the
                    // requested value: some ordinals post a carousel or publisher-followed event,
                    // ordinal 10 stores a preference flag, and cards with related publishers
                    // expand them.
                    if (following) {
                        switch (item.source.ordinal()) {
                            case 3:
                            case 4:
                            case 57:
                            case 58:
                                EventDispatcher2.post(new CarouselFollowEvent());
                                break;
                            case 10:
                                PreferenceUtils.putBoolean(App.cookieManager(PrefFile.PUBLISHER),
                                        "EVER_FOLLOWED_IN_RECOMMENDED_TAGS_PAGE", true, true);
                                break;
                            case 23:
                            case 47:
                                EventDispatcher2.post(new PublisherFollowedEvent(item.publisherInfo));
                                break;
                            default:
                                break;
                        }
                        if (item.hasRelated()) {
                            setRelatedExpanded(true);
                        }
                    }
                    // The publisher-detail source posts a follow event on every success, whether
                    // it was a follow or an unfollow.
                    if (item.source == PublisherCard.CardSource.PUBLISHER_DETAIL) {
                        EventDispatcher2.post(new PublisherEvents.FollowEvent());
                    }
                } else {
                    // On failure the drawn state is flipped back; for example following true after
                    // a failed follow becomes false, and setFollowing redraws it.
                    setFollowing(!following, false);
                }
            }
        };
        boolean followOption = card.followOption;
        card.backend.updateFollow(card.publisherInfo, follow, callback, followOption);
    }

    /**
     * Colours are drawn before the bound check so the tap shows at once. reactionPending is set
     * here and also reset in onUnbound; while it is set onReactionChanged and the like and dislike
     * taps are ignored.
     */
    public final void sendReaction(@NonNull ReactionType reactionType) {
        updateReactionColors(reactionType);
        if (item == null) {
            return;
        }
        reactionPending = true;
        item.backend.loadPublisherArticles(new ReactionRequest(1, this, reactionType), reactionType, item.publisherInfo);
    }

    /**
     * Resets and redraws everything for a newly bound card in order: logo visibility, follow
     * lookup, reaction lookup, background, texts, click listeners, logo image, date,
     * source-specific wiring and last the compact-row layout. Flags are reset before each lookup
     * so an answer that arrives during the call lands on fresh state.
     */
    @Override
    public void onBound(@NonNull FeedItem2 feedItem) {
        super.onBound(feedItem);
        Context context = itemView.getContext();
        // The cast assumes only PublisherCard items are bound to this holder; the registration on
        // the card's listeners is undone in onUnbound.
        item = (PublisherCard) feedItem;
        item.listeners.add(this);
        PublisherInfo info = item.publisherInfo;
        PublisherCard.CardSource source = item.source;
        PublisherType type = info.type;
        // The media logo replaces the plain logo when the layout has one and usesMediaLogo accepts
        // the source and type; otherwise the plain logo shows.
        if (this.publisherMediaLogo != null && PublisherCard.usesMediaLogo(source, type)) {
            if (this.publisherMediaLogo != null) {
                this.publisherMediaLogo.setVisibility(View.VISIBLE);
            }
            if (this.publisherLogo != null) {
                this.publisherLogo.setVisibility(View.GONE);
            }
        } else {
            if (this.publisherLogo != null) {
                this.publisherLogo.setVisibility(View.VISIBLE);
            }
            if (this.publisherMediaLogo != null) {
                this.publisherMediaLogo.setVisibility(View.GONE);
            }
        }
        if (this.vipWeMediaMark != null) {
            // The VIP mark shows only for we-media publishers with a non-null vType.
            this.vipWeMediaMark.setVisibility(info.type.isWeMedia() && info.vType != null ? View.VISIBLE : View.GONE);
        }
        // Follow state is unknown until the backend answers through FollowStateCallback, so the
        // button is first drawn as unfollowed; interest-tag sources query it too, even when
        // showsFollowButton is false for them.
        if (showsFollowButton(source, info) || source == PublisherCard.CardSource.INTEREST_TAG || source == PublisherCard.CardSource.INTEREST_NEW_TAGS_SUGGESTION) {
            followReady = false;
            following = false;
            followInProgress = false;
            PublisherCard card = this.item;
            FollowStateCallback followStateCallback = new FollowStateCallback(card, new FeedHost2(this));
            card.backend.isFollowing(card.publisherInfo, followStateCallback);
            updateFollowState(following, false);
        }
        // Reaction state loads once per publisher type: with no cache the feed loads first and the
        // callback applies the reaction later; with a cache it is applied immediately. The holder
        // then registers for later reaction changes.
        if (likeButton != null || dislikeButton != null || showsFollowButton(source, info) ||
                source == PublisherCard.CardSource.INTEREST_TAG || source == PublisherCard.CardSource.INTEREST_NEW_TAGS_SUGGESTION) {
            PublisherCard card = this.item;
            if (card != null) {
                reactionEnabled = false;
                reaction = ReactionType.NONE;
                reactionPending = false;
                PublisherActionsCallback callback = new PublisherActionsCallback(this);
                NewsFeedBackend backend = card.backend;
                PublisherInfo cardInfo = card.publisherInfo;
                PublisherActions publisherFeed = backend.getPublisherFeed(cardInfo.type);
                if (publisherFeed.reactionCache == null) {
                    publisherFeed.load(new LoadPublisherCallback(publisherFeed, callback, cardInfo), false);
                } else {
                    callback.onResult(publisherFeed.getReaction(cardInfo));
                }
                // Draws the reaction as set by now: NONE unless the callback has already applied a
                // value.
                updateReactionColors(reaction);
                PublisherCard boundCard = this.item;
                boundCard.backend.getPublisherFeed(boundCard.publisherInfo.type).reactionListeners.add(this);
            }
        }
        // Every bind starts collapsed, whatever the previous card showed.
        this.relatedExpanded = false;
        // Carousel ordinals get a background; others keep the layout's own.
        switch (source.ordinal()) {
            case 2:
            case 3:
            case 4:
            case 57:
            case 58:
                itemView.setBackgroundResource(DrawableResources.publisher_carousel_item_bg);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                itemView.setBackgroundResource(DrawableResources.publisher_carousel_item_white_bg);
                break;
            default:
                break;
        }
        if (publisherName != null) {
            String name = info.name;
            String prefix = this.item.labelPrefix;
            boolean showPrefix;
            // Only the listed ordinals show the label prefix, and only when it is non-empty; the
            // prefix goes to colorize together with grey450 and the prefixed name.
            switch (source.ordinal()) {
                case 36:
                case 37:
                case 63:
                case 64:
                    showPrefix = !TextUtils.isEmpty(prefix);
                    break;
                default:
                    showPrefix = false;
                    break;
            }
            if (showPrefix) {
                int color = ContextColors.getColor(context, ColorResources2.grey450);
                publisherName.setText(unnamed.StringUtils.colorize(color, prefix + name, prefix));
            } else {
                publisherName.setText(name);
            }
        }
        if (publisherDescription != null) {
            // Falls back to the reason when the description is empty.
            publisherDescription.setText(TextUtils.isEmpty(info.description) ? info.reason : info.description);
        }
        if (publisherReason != null) {
            // The two new-suggestion sources prefer the description, all others the reason;
            // firstNonEmpty takes the other one when the preferred text is empty.
            CharSequence reason = source != PublisherCard.CardSource.NEW_SUGGESTION_TOPIC
                    && source != PublisherCard.CardSource.NEW_SUGGESTION_MEDIA
                    ? StringUtils.firstNonEmpty(info.reason, info.description)
                    : StringUtils.firstNonEmpty(info.description, info.reason);
            publisherReason.setText(reason);
        }
        if (followersCount != null) {
            followersCount.setText(StringUtils.formatCount(info.subscribers));
        }
        if (followers != null) {
            String g;
            // The friend-search case breaks only inside its if: with no subscribers it shows the
            // description or the default text, so subscribers 0 and an empty description give
            // default_desc; with subscribers above 0 it falls through to the count line used by
            // every other source.
            switch (source) {
                case SEARCH_FRIEND_TAG:
                    if (info.subscribers <= 0) {
                        g = TextUtils.isEmpty(info.description)
                                ? followers.getContext().getString(StringIds.default_desc)
                                : info.description;
                        followers.setText(g);
                        break;
                    }
                default:
                    followers.setText(StringUtils.join(StringUtils.formatCount(info.subscribers),
                            context.getString(StringIds.video_followers_count)));
                    break;
            }
        }
        // Follow taps are wired only where the button is meant to show; updateFollowVisibility
        // then decides visibility and clickability.
        if (followButton != null) {
            if (showsFollowButton(source, info)) {
                followButton.setOnClickListener(this);
                View view = followButtonContainer;
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
            // The edit-feed start drawable skips its state transition when the recycled row is
            // bound.
            if (source == PublisherCard.CardSource.EDIT_FEED_SOURCE) {
                Drawable startDrawable = ((StylingTextView) followButton).getStartDrawable();
                if (startDrawable != null) {
                    startDrawable.jumpToCurrentState();
                }
            }
            updateFollowVisibility();
        }
        // With related publishers, detail layouts keep the more button hidden and only style it
        // while others show the down arrow; the decor is hidden and the bottom separator shown to
        // match the collapsed state.
        if (morePublishersButton != null) {
            if (item.hasRelated()) {
                morePublishersButton.setOnClickListener(this);
                if (isDetailType(source)) {
                    morePublishersButton.setVisibility(View.GONE);
                    updateMoreButton(relatedExpanded);
                } else {
                    morePublishersButton.setVisibility(View.VISIBLE);
                    morePublishersButton.setImageResource(ResourceIds3.glyph_related_publisher_down);
                }
                if (decor != null) {
                    decor.setVisibility(View.GONE);
                }
                if (bottomSeparator != null) {
                    bottomSeparator.setVisibility(View.VISIBLE);
                }
            } else {
                morePublishersButton.setVisibility(View.GONE);
            }
        }
        if (followFootballTeam != null) {
            followFootballTeam.setOnClickListener(this);
        }
        if (publisherLogo != null) {
            // Detail sources use the detail logo URL when it is non-empty, else the regular one.
            String logoUrl = isDetailType(source) && !TextUtils.isEmpty(info.detailLogoUrl) ? info.detailLogoUrl : info.logoUrl;
            PublisherType publisherType = info.type;
            int dimension = -1;
            PublisherCard card;
            // Search-suggestion cards without a follow button show a fixed placeholder logo and no
            // tag mark instead of loading an image.
            if (source == PublisherCard.CardSource.SUGGESTION_NORMAL_TAG && publisherLogo != null
                    && (card = item) != null && !showsFollowButton(source, card.publisherInfo)) {
                if (logoContainer != null) {
                    logoContainer.setBackgroundResource(DrawableResources.search_suggestion_publisher_logo_bg);
                }
                publisherLogo.setBackgroundColor(-1);
                Drawable drawable = DrawableUtils.getDrawable(App.appContext, ResourceIds3.glyph_search_suggestion_default_logo);
                publisherLogo.setImageDrawable(drawable);
                if (publisherTagMark != null) {
                    publisherTagMark.setVisibility(View.GONE);
                }
            } else {
                // Uses the same rule as the visibility choice at the top, so the image lands in
                // the logo view that is visible.
                ImageView logoView = publisherMediaLogo != null && PublisherCard.usesMediaLogo(source, publisherType)
                        ? publisherMediaLogo : publisherLogo;
                if (logoView != null) {
                    Context logoContext = itemView.getContext();
                    Resources resources = logoView.getResources();
                    // Square decode size per ordinal, converted to pixels below and used for both
                    // width and height.
                    switch (source.ordinal()) {
                        case 0:
                        case 26:
                        case 49:
                        case 52:
                            dimension = DimenIds.video_publisher_detail_logo_size;
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 35:
                        case 57:
                        case 58:
                        case 71:
                            dimension = DimenIds.publisher_carousel_logo_size;
                            break;
                        case 10:
                            dimension = DimenIds.recommended_publisher_logo_size;
                            break;
                        case 11:
                        case 12:
                        case 16:
                        case 38:
                        case 39:
                        case 40:
                        case 53:
                        case 54:
                        case 55:
                        case 56:
                        case 61:
                        case 62:
                        case 66:
                        case 67:
                        case 68:
                        case 69:
                        case 72:
                            dimension = DimenIds.video_publisher_bar_logo_size;
                            break;
                        case 19:
                            dimension = DimenIds.article_detail_publisher_logo_size;
                            break;
                        case 20:
                        case 21:
                            dimension = DimenIds.article_detail_top_publisher_logo_size;
                            break;
                        case 22:
                        case 46:
                            dimension = DimenIds.football_bar_publisher_logo_size;
                            break;
                        case 23:
                        case 24:
                        case 47:
                            dimension = DimenIds.football_publisher_logo_size;
                            break;
                        case 25:
                        case 48:
                            dimension = DimenIds.follow_football_team_logo_size;
                            break;
                        case 27:
                        case 28:
                        case 29:
                        case 41:
                        case 42:
                        case 43:
                            dimension = DimenIds.tag_logo_size;
                            break;
                        case 30:
                        case 31:
                        case 33:
                            dimension = DimenIds.interest_tag_logo_size;
                            break;
                        case 32:
                            dimension = DimenIds.interest_tags_confirm_dialog_item_logo_size;
                            break;
                        case 36:
                        case 37:
                        case 59:
                        case 63:
                        case 64:
                            dimension = DimenIds.news_feed_source_logo_size;
                            break;
                        case 45:
                            dimension = DimenIds.dialog_favorite_team_logo_size;
                            break;
                        case 60:
                            dimension = DimenIds.suggested_media_item_logo_size;
                            break;
                        default:
                            break;
                    }
                    int dimensionPixelSize = resources.getDimensionPixelSize(dimension);
                    // Clears the previous card's image so a recycled view does not show it while
                    // the new one loads.
                    logoView.setImageDrawable(null);
                    // Tag sources show a default glyph as background when there is no logo URL,
                    // and a grey backing otherwise.
                    if (source == PublisherCard.CardSource.INTEGRATE_TAGS
                            || source == PublisherCard.CardSource.FAVORITE_TOPICS
                            || source == PublisherCard.CardSource.RELATED_CAROUSEL_TAG) {
                        if (TextUtils.isEmpty(logoUrl)) {
                            logoView.setBackground(DrawableUtils.getDrawable(logoContext, ResourceIds3.glyph_interest_tag_default_logo));
                        } else {
                            logoView.setBackgroundResource(DrawableResources.publisher_logo_grey_bg);
                        }
                    }
                    // Media logos get rounded corners: ordinal 60 uses the suggested-media radius,
                    // 64 the sub-tab radius, every other ordinal the default.
                    if (PublisherCard.usesMediaLogo(source, publisherType) && (logoView instanceof AsyncImageView)) {
                        int ordinal = source.ordinal();
                        int radius = logoContext.getResources().getDimensionPixelOffset(ordinal != 60
                                ? ordinal != 64 ? DimenIds.media_logo_default_radius
                                : DimenIds.sub_tab_suggestion_media_item_logo_radius
                                : DimenIds.suggested_media_item_logo_radius);
                        ((AsyncImageView) logoView).setDrawableFactoryForRoundCorner(radius);
                    }
                    // AsyncImageView loads by itself; any other ImageView goes through ImageUtils
                    // with the same size.
                    if (logoView instanceof AsyncImageView) {
                        ((AsyncImageView) logoView).loadImage(logoUrl, dimensionPixelSize, dimensionPixelSize, 512, null);
                    } else {
                        ImageUtils.load(logoView, logoUrl, dimensionPixelSize, dimensionPixelSize, 512, null);
                    }
                    // Only pin-demo cards make the logo tappable; onClick sends logo taps on them
                    // to notifyFollow and taps on other views to a follow toggle.
                    if (source == PublisherCard.CardSource.PIN_DEMO_MEDIA_CATEGORY_PUBLISHER) {
                        logoView.setOnClickListener(this);
                    }
                    // The tag mark hides for plain publisher types and for the three suggestion
                    // tag sources.
                    if (publisherTagMark != null) {
                        publisherTagMark.setVisibility(publisherType.isPlain()
                                || source == PublisherCard.CardSource.SUGGESTION_FRIEND_TAG
                                || source == PublisherCard.CardSource.SUGGESTION_TOPIC_TAG
                                || source == PublisherCard.CardSource.SUGGESTION_MEDIA_TAG ? View.GONE : View.VISIBLE);
                    }
                }
            }
        }
        if (domain != null) {
            domain.setText(info.mediaDomain);
        }
        // The separator is hidden on the last item of the adapter; for example with 5 items the
        // one at index 4 has none. Without a binder it stays visible.
        if (source == PublisherCard.CardSource.RECOMMENDED_PUBLISHER) {
            View separator = itemView.findViewById(ViewIds.bottom_separator);
            if (separator != null) {
                FeedItem2 boundItem = item;
                AdapterBinder binder = boundItem.binder;
                separator.setVisibility(binder != null && ((StartPageBaseAdapter) binder.recyclerView.getAdapter()).indexOfItem(boundItem) == binder.recyclerView.getAdapter().getItemCount() - 1 ? View.GONE : View.VISIBLE);
            }
        }
        String date = null;
        ArticleData articleData = item.article;
        // The timestamp is in seconds and is converted to milliseconds, so 90 becomes 90000; 0 or
        // less means no date.
        if (articleData != null && articleData.timestamp > 0) {
            date = TimeFormatter.format(articleData.timestamp * 1000);
        }
        // The combined line shows only for cards with an article: the followers text, followed by
        // the date when one was formatted.
        if (subscribersAndDate != null) {
            boolean hasArticle = articleData != null;
            if (hasArticle) {
                String followersText = StringUtils.join(StringUtils.formatCount(info.subscribers), context.getString(StringIds.video_followers_count));
                String text = !TextUtils.isEmpty(date) ? StringUtils.join(followersText, date) : followersText;
                subscribersAndDate.setText(text);
            }
            subscribersAndDate.setVisibility(hasArticle ? View.VISIBLE : View.GONE);
        }
        if (this.item != null) {
            this.item.source.ordinal();
        }
        // Source-specific click wiring. Interest tags toggle from anywhere on the card, so the
        // follow button is made non-clickable and only shows state; each branch of this chain that
        // makes the whole card clickable also registers on the card's event bus, undone in
        // onUnbound.
        if (source == PublisherCard.CardSource.INTEREST_TAG || source == PublisherCard.CardSource.INTEREST_NEW_TAGS_SUGGESTION) {
            updateFollowButton(this.item.isChecked());
            itemView.setOnClickListener(this);
            if (followButton != null) {
                followButton.setClickable(false);
            }
            this.item.eventBus.add(this);
        } else if (isFavoriteTopics(source)) {
            updateFavoriteTopicBg(this.item.isChecked());
            itemView.setOnClickListener(this);
            this.item.eventBus.add(this);
        } else if (!isTeamLeague(source) && source != PublisherCard.CardSource.DIALOG_FAVORITE_TEAM_ITEM) {
            if (source == PublisherCard.CardSource.STARTUP_INTEREST_TAG_PUBLISHER) {
                itemView.setOnClickListener(this);
                this.item.eventBus.add(this);
            }
        } else {
            // Team cards: a league team that is not primary shows the holder's following field;
            // otherwise the primary flag drives both the selected state and the favourite icon.
            boolean favorite = this.item.publisherInfo.primary;
            updateTeamFollowState(isTeamLeague(source) && !favorite ? following : favorite, favorite);
            itemView.setOnClickListener(this);
            this.item.eventBus.add(this);
        }
        // Related tag and slide-tag cards are tappable as a whole; onClick sends such taps to
        // notifyFollow.
        if (isRelatedTagType(source) || isRelatedSlideTag(source)) {
            itemView.setOnClickListener(this);
        }

        // The two article-detail top rows shrink into a compact row: no font padding, fixed
        // follow-button padding, a smaller logo, zero vertical padding and a fixed row height.
        // This runs last, so it overrides the settings made above.
        boolean compactRow = source == PublisherCard.CardSource.ARTICLE_DETAIL_TOP_MEDIA_INFO || source == PublisherCard.CardSource.ARTICLE_DETAIL_TOP_PUBLISHER_INFO;
        if (compactRow) {
            if (morePublishersButton != null) {
                morePublishersButton.setVisibility(View.GONE);
            }
            if (publisherName != null) {
                publisherName.setIncludeFontPadding(false);
            }
            if (subscribersAndDate != null) {
                subscribersAndDate.setIncludeFontPadding(false);
            }
            if (followButton != null) {
                int paddingH = ItemViewHolder.getDimensionPixelSize(DimenIds.article_detail_info_follow_padding_h);
                int paddingTop = ItemViewHolder.getDimensionPixelSize(DimenIds.article_detail_info_follow_padding_top);
                int paddingBottom = ItemViewHolder.getDimensionPixelSize(DimenIds.article_detail_info_follow_padding_bottom);
                followButton.setPadding(paddingH, paddingTop, paddingH, paddingBottom);
            }
            if (subscribersAndDate != null) {
                // Every period character is removed from the text already set on this view.
                subscribersAndDate.setText(subscribersAndDate.getText().toString().replace(".", ""));
            }
            if (bottomSeparator != null) {
                bottomSeparator.setVisibility(View.GONE);
            }
            if (logoContainer != null) {
                ViewGroup.LayoutParams layoutParams = logoContainer.getLayoutParams();
                layoutParams.width = ItemViewHolder.getDimensionPixelSize(DimenIds.article_detail_info_publisher_logo_size);
                layoutParams.height = ItemViewHolder.getDimensionPixelSize(DimenIds.article_detail_info_publisher_logo_size);
                logoContainer.requestLayout();
            }
            int containerPadding = ItemViewHolder.getDimensionPixelSize(DimenIds.article_detail_info_publisher_container_padding_h);
            itemView.setPadding(containerPadding, ZERO, containerPadding, ZERO);
            itemView.getLayoutParams().height = ItemViewHolder.getDimensionPixelSize(DimenIds.article_detail_info_publisher_container_size);
            itemView.requestLayout();
        }
    }

    /**
     * Shows the follow-button hint for the recommended-publisher card at adapter position 0 once
     * the visibility value reaches 100, the follow state is known and it is not followed;
     * setFollowing posts the hide event when the card gets followed.
     */
    @Override
    public final void onVisibilityChanged(@NonNull FeedItem2 feedItem, int i) {
        if (i >= 100 && followButton != null && item != null && item.source == PublisherCard.CardSource.RECOMMENDED_PUBLISHER && followReady && !following && getBindingAdapterPosition() == 0) {
            EventDispatcher2.post(new ButtonHint.ShowEvent(true, null, followButton,
                    HintManager.HintType.PUBLISHER_CARD_FOLLOW_PUBLISHER_BUTTON));
        }
    }

    /**
     * Dispatch runs by source first, then by view id. Interest tags, favourite topics, the
     * favourite-team dialog item and the startup interest tag return before the id checks, so
     * every tap on them, whichever view, is handled by that source branch.
     */
    @Override
    public void onClick(View view) {
        boolean recommendedMedia;
        if (item == null) {
            return;
        }
        switch (item.source) {
            case INTEREST_TAG:
            case INTEREST_NEW_TAGS_SUGGESTION:
                recommendedMedia = true;
                break;
            default:
                recommendedMedia = false;
                break;
        }
        if (recommendedMedia || isFavoriteTopics(item.source)) {
            updateFollowButtonFromTag(!item.isChecked(), true);
            return;
        }

        // Only a team that is not yet primary can be picked; the choice goes to the card's
        // favourite-team listener and is tracked with info made by createInfo(true).
        if (item.source == PublisherCard.CardSource.DIALOG_FAVORITE_TEAM_ITEM) {
            if (item != null && !item.publisherInfo.primary) {
                FavoriteTeamListener favoriteTeamListener = item.favoriteTeamListener;
                if (favoriteTeamListener != null) {
                    favoriteTeamListener.onTeamSelected(item, true);
                }
                PublisherCard card = this.item;
                PublisherInfo info = card.createInfo(true);
                card.backend.feedbackTracker.trackFollowEvent(info, card.trackingSource);
            }
            return;
        }
        if (item.source == PublisherCard.CardSource.STARTUP_INTEREST_TAG_PUBLISHER) {
            toggleFollow(true, true);
            return;
        }

        // For these (search) sources a tap first hides the keyboard, then dispatch
        // continues by view id.
        if (item != null) {
            switch (item.source.ordinal()) {
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                case 63:
                case 64:
                    ViewUtils.hideKeyboard(view);
                    break;
                default:
                    break;
            }
        }
        FeedHost social = App.appState().getNewsFeedBackend().feedHost;
        int id = view.getId();
        // Follow taps: publishers-tag cards first update the checked state without committing,
        // then every source here toggles the follow.
        if (id == ViewIds.follow_football_team
                || id == ViewIds.follow_button
                || id == ViewIds.follow_button_container) {
            if (item != null) {
                if (isPublishersTag()) {
                    updateFollowButtonFromTag(!item.isChecked(), false);
                }
                toggleFollow(true, true);
            }
        } else if (id == ViewIds.more_publishers_button) {
            setRelatedExpanded(!relatedExpanded);
        } else if (id == ViewIds.like_button) {
            // Taps count only while reactions are enabled and none is pending. Reaction ordinal 1
            // clears it to NONE, recording a close event when the publisher has a request id;
            // ordinals 0 and 2 continue to the like path below; any other ordinal does nothing.
            if (reactionPending || !reactionEnabled) {
                return;
            }
            int ordinal = reaction.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    PublisherCard card = item;
                    if (card == null) {
                        return;
                    }
                    FeedbackTracker feedbackTracker = card.backend.feedbackTracker;
                    PublisherInfo info = card.publisherInfo;
                    if (info.feedbackMeta.requestId != null) {
                        feedbackTracker.enqueueImpression(new FeedbackTracker.PublisherCloseEvent(29, info, null), false);
                    }
                    sendReaction(ReactionType.NONE);
                    return;
                }
                if (ordinal != 2) {
                    return;
                }
            }
            AppServices2.getInstance();
            // The explanation dialog shows until the social_show_like_tag_dialog preference is
            // set; after that a like posts an open event, records a tap impression when a request
            // id exists, and sends LIKE.
            if (!App.cookieManager(PrefFile.SOCIAL_USER_INFO).getBoolean("social_show_like_tag_dialog", false)) {
                Context context = view.getContext();
                String name = item.publisherInfo.name;
                int titleRes = StringIds.title_like_tag_dialog;
                String description = context.getString(StringIds.content_like_tag_dialog, name);
                ClickActionHandler clickHandler = new ClickActionHandler(this, 7);
                AiRecommendationDialog2 dialog = new AiRecommendationDialog2();
                dialog.description = description;
                dialog.clickListener = clickHandler;
                dialog.titleRes = titleRes;
                dialog.showInDialogQueue(context);
            } else {
                PublisherCard card = item;
                if (card != null) {
                    NewsFeedBackend feedBackend = card.backend;
                    EventDispatcher2.post(new PublisherOpenEvent("publisher"));
                    FeedbackTracker feedbackTracker = feedBackend.feedbackTracker;
                    PublisherInfo info = card.publisherInfo;
                    if (info.feedbackMeta.requestId != null) {
                        feedbackTracker.enqueueImpression(new FeedbackTracker.PublisherTapEvent(27, info, null), false);
                    }
                    sendReaction(ReactionType.LIKE);
                }
            }
        } else if (id == ViewIds.dislike_button) {
            if (reactionPending || !reactionEnabled) {
                return;
            }
            // Mirrors the like logic: ordinals 0 and 1 go to the dislike path, 2 clears the
            // reaction to NONE, any other ordinal does nothing.
            int ordinal = reaction.ordinal();
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    PublisherCard card = item;
                    if (card != null) {
                        FeedbackTracker feedbackTracker = card.backend.feedbackTracker;
                        PublisherInfo info = card.publisherInfo;
                        if (info.feedbackMeta.requestId != null) {
                            feedbackTracker.enqueueImpression(new FeedbackTracker.PublisherCloseEvent(29, info, null), false);
                        }
                        sendReaction(ReactionType.NONE);
                    }
                }
            } else {
                AppServices2.getInstance();
                if (!App.cookieManager(PrefFile.SOCIAL_USER_INFO).getBoolean("social_show_dislike_tag_dialog", false)) {
                    Context context = view.getContext();
                    String name = item.publisherInfo.name;
                    int titleRes = StringIds.title_dislike_tag_dialog;
                    String description = context.getString(StringIds.content_dislike_tag_dialog, name);
                    ClickHandler12 clickHandler = new ClickHandler12(this, 8);
                    AiRecommendationDialog2 dialog = new AiRecommendationDialog2();
                    dialog.description = description;
                    dialog.clickListener = clickHandler;
                    dialog.titleRes = titleRes;
                    dialog.showInDialogQueue(context);
                } else {
                    PublisherCard card = item;
                    if (card != null) {
                        // The dislike is reported to the backend before the reaction request is
                        // sent.
                        card.backend.reportDislike(card.publisherInfo);
                        sendReaction(ReactionType.DISLIKE);
                    }
                }
            }
        } else if (id == ViewIds.close) {
            // Close records feedback only for publishers with a request id, as a social event for
            // friends and an impression otherwise. Non-friends are also removed from the normal
            // publisher feed; friends are closed through an event, other cards are dismissed
            // directly.
            PublisherCard card = item;
            NewsFeedBackend feedBackend = card.backend;
            FeedbackTracker feedbackTracker = feedBackend.feedbackTracker;
            PublisherInfo info = card.publisherInfo;
            if (info.feedbackMeta.requestId != null) {
                if (info.isSocialFriend()) {
                    String sourceUrl = info.feedbackMeta.infraFeedback;
                    String publisherId = info.id;
                    feedbackTracker.enqueueSocialEvent(new FeedbackTracker.PublisherRequestEvent(
                            40, publisherId, null, sourceUrl, null, null, null));
                } else {
                    feedbackTracker.enqueueImpression(new FeedbackTracker.PublisherViewEvent(30, info, null), false);
                }
            }
            if (!info.isSocialFriend()) {
                feedBackend.getPublisherFeed(PublisherType.NORMAL).removePublisher(info);
            }
            if (item.publisherInfo.isSocialFriend()) {
                EventDispatcher2.post(new FriendCardCloseEvent(item));
            } else {
                item.dismiss();
            }
        } else if (id != ViewIds.publisher_logo
                && item.source == PublisherCard.CardSource.PIN_DEMO_MEDIA_CATEGORY_PUBLISHER) {
            // Pin-demo cards toggle follow from any tapped view except the logo, which falls to
            // the branch below.
            if (item != null) {
                if (isPublishersTag()) {
                    updateFollowButtonFromTag(!item.isChecked(), false);
                }
                toggleFollow(true, true);
            }
        } else {
            // Any other tap goes to the card's notifyFollow with followReady; slide tags pass
            // false as the second argument.
            PublisherCard card = item;
            card.notifyFollow(followReady, !isRelatedSlideTag(card.source));
        }
    }

    /**
     * Undoes the registrations made in onBound, resets the state fields so a late callback finds
     * nothing to update, clears both logos and only then calls the superclass.
     */
    @Override
    public void onUnbound() {
        if (item != null) {
            item.listeners.remove(this);
            PublisherCard card = item;
            ListenerList<OnStateChangedListener2> followListeners = card.followListeners;
            followListeners.remove(this);
            // A pending follow-state request is cancelled only once no follow listener remains,
            // since other listeners of the same card may still wait for it.
            if (followListeners.isEmpty()) {
                FeedRequest request = card.pendingRequest;
                if (request != null) {
                    card.backend.removeRequest(request, card.publisherInfo.type);
                    card.pendingRequest = null;
                }
            }
            item.backend.getPublisherFeed(item.publisherInfo.type).reactionListeners.remove(this);
            item.backend.getPublisherFeed(item.publisherInfo.type).infoListeners.remove(this);
            item.eventBus.remove(this);
            item = null;
        }
        followReady = false;
        following = false;
        followInProgress = false;
        relatedExpanded = false;
        reactionEnabled = false;
        reaction = ReactionType.NONE;
        reactionPending = false;
        if (publisherMediaLogo != null) {
            if (publisherMediaLogo instanceof AsyncImageView) {
                ((AsyncImageView) publisherMediaLogo).clearImage();
            } else {
                ImageUtils.clear(publisherMediaLogo);
            }
        }
        if (publisherLogo != null) {
            if (publisherLogo instanceof AsyncImageView) {
                ((AsyncImageView) publisherLogo).clearImage();
            } else {
                ImageUtils.clear(publisherLogo);
            }
        }
        super.onUnbound();
    }

    /**
     * updateCard decides whether the card's own follow or unfollow is called before the request. suppressAnimations is
     * passed to setFollowing to suppress animations on the edit-feed layout. A second tap while a
     * request is pending is dropped.
     */
    public final void toggleFollow(boolean updateCard, boolean suppressAnimations) {
        if (followInProgress) {
            return;
        }
        // Football-all-league cards never follow from here; they hand the tap to notifyFollow.
        if (item != null && item.source == PublisherCard.CardSource.FOOTBALL_ALL_LEAGUE) {
            item.notifyFollow(followReady, true);
            return;
        }
        FeedHost social = App.appState().getNewsFeedBackend().feedHost;
        // Social friends need social features enabled and a logged-in user; a tap while logged out
        // starts the login instead. Unfollowing a friend opens a confirmation prompt, and this
        // call returns without changing state.
        if (item != null && item.publisherInfo.isSocialFriend()) {
            if (!FeedHost.isSocialEnabled(social.feedConfig)) {
                return;
            }
            if (!social.isLoggedIn()) {
                social.login(null, itemView.getContext(), "sliding");
                return;
            }
            if (following) {
                PromptDialog prompt = new PromptDialog(itemView.getContext());
                prompt.setMessage(StringIds.unfollow_tips);
                prompt.setPositiveButton(StringIds.yes_button, new UnfollowConfirmListener(this));
                prompt.setNegativeButton(StringIds.cancel_button, new DismissDialogClickListener());
                prompt.show();
                return;
            }
        }

        // updateCard applies the change to the card first; a follow is also tracked and reported
        // to the card's observer.
        if (updateCard) {
            if (following) {
                item.unfollow();
            } else {
                PublisherCard publisherCard = item;
                publisherCard.follow();
                publisherCard.backend.feedbackTracker.trackFollow(publisherCard.publisherInfo, publisherCard.trackingSource);
                PublisherCard.Observer observer = publisherCard.observer;
                if (observer != null) {
                    observer.onPublisherChanged(publisherCard);
                }
            }
        }
        PublisherCard.CardSource source = item.source;
        // The event carries the state from before the toggle.
        EventDispatcher2.post(new PublisherCard.FollowChangedEvent(following, source));
        boolean newFollowing = !following;
        PublisherCard card = item;
        if (card != null) {
            PublisherType type = card.publisherInfo.type;
            // For a cricket team the inner condition reduces to following, so a tap on a followed
            // card enqueues a subscribe popup and returns without changing state, while a tap on
            // an unfollowed card skips the popup and continues. Other types go straight on.
            if (type == PublisherType.CRICKET_TEAM && source != PublisherCard.CardSource.STARTUP_INTEREST_TAG_PUBLISHER) {
                if (card != null && type != PublisherType.SOCIAL_FRIEND
                        && (following || !type.equals(PublisherType.CRICKET_LEAGUE) && !type.equals(PublisherType.CRICKET_TEAM))) {
                    SheetManager sheets = SheetHost.from(itemView.getContext());
                    PublisherInfo info = this.item.publisherInfo;
                    SubscribePublisherPopup.Config config = SubscribePublisherPopup.create(type, following);
                    PopupActionListener action = new PopupActionListener(this, type);
                    sheets.enqueue(new DialogBuilder2.DialogConfig(LayoutIds.subscribe_publisher_popup,
                            new SubscribePopupContent(info, config, action), false));
                }
                if (following) {
                    return;
                }
            }
        }
        // The new state is drawn before the request, so the view responds at once; requestFollow
        // reverts it on failure.
        setFollowing(newFollowing, suppressAnimations);
        requestFollow(newFollowing);
    }

    /**
     * Draws a follow state coming from the user or the backend. The first call always marks the
     * state ready and redraws, even when the value did not change; later calls redraw only on
     * change. For example, binding an unfollowed card and then receiving false still draws once.
     */
    public final void setFollowing(boolean followed, boolean suppressAnimations) {
        if (item == null) {
            return;
        }
        boolean changed;
        if (following != followed) {
            following = followed;
            if (followed) {
                // Following hides the follow-button hint.
                HintManager.HintType slot = HintManager.HintType.PUBLISHER_CARD_FOLLOW_PUBLISHER_BUTTON;
                View view = followButton;
                EventDispatcher2.post(new ButtonHint.ShowEvent(false, null, view, slot));
            }
            // Following also sends a like when reactions are enabled, none is pending and the
            // current reaction is not already LIKE.
            if (followed && reactionEnabled && !reactionPending) {
                ReactionType current = reaction;
                if (!current.equals(ReactionType.LIKE)) {
                    sendReaction(ReactionType.LIKE);
                }
            }
            changed = true;
        } else {
            changed = false;
        }
        boolean followActivated;
        if (!followReady) {
            followReady = true;
            updateFollowVisibility();
            followActivated = true;
        } else {
            followActivated = changed;
        }
        if (followActivated) {
            updateFollowState(followed, suppressAnimations);
        }
    }

    /**
     * checked is the wanted checked state. commit also records the selection and, for favourite topics,
     * follows or unfollows to match. Nothing happens unless the tag handler accepts the toggle.
     * Favourite topics skip this while a request is pending. Other sources wait until the follow
     * state is ready.
     */
    public final void updateFollowButtonFromTag(boolean checked, boolean commit) {
        PublisherCard card = item;
        if (card == null) {
            return;
        }
        PublisherCard.CardSource source = card.source;
        if (isFavoriteTopics(source) && followInProgress) {
            return;
        }
        // Acts only when the wanted state differs from the card's checked state; favourite topics
        // skip the followReady requirement.
        if ((isFavoriteTopics(source) || followReady) && checked != item.isChecked()) {
            PublisherCard current = item;
            TagSelectionHandler tagHandler = current.tagHandler;
            // The tag handler must exist and accept the toggle; only then, and only with commit,
            // is the selection tracked.
            if (tagHandler != null && tagHandler.onTagToggled(current, checked) && commit) {
                PublisherCard selected = item;
                PublisherInfo info = selected.createInfo(true);
                selected.backend.feedbackTracker.trackFollowEvent(info, selected.trackingSource);
                if (isFavoriteTopics(item.source)) {
                    PublisherCard favorite = item;
                    if (favorite != null) {
                        PublisherInfo publisherInfo = favorite.publisherInfo;
                        // The direction comes from the publisher's feedbackMeta.followed, not from
                        // the holder's following field: a followed topic is unfollowed and the
                        // request sent with false.
                        boolean wasFollowed = publisherInfo.feedbackMeta.followed;
                        if (wasFollowed) {
                            favorite.unfollow();
                        } else {
                            favorite.follow();
                            favorite.backend.feedbackTracker.trackFollow(publisherInfo, favorite.trackingSource);
                            PublisherCard.Observer observer = favorite.observer;
                            if (observer != null) {
                                observer.onPublisherChanged(favorite);
                            }
                        }
                        requestFollow(!wasFollowed);
                    }
                }
            }
        }
    }

    /**
     * Only the horizontal margins are applied; the current top and bottom margins are kept,
     * whatever is passed.
     */
    @Override
    public final void applyMargins(int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        ViewUtils.setMargins(itemView, left, marginLayoutParams.topMargin, right, marginLayoutParams.bottomMargin);
    }

    /**
     * Asks the card to load or drop related publishers and commits the new state only on success
     * while a card is still bound; a call with the current state does nothing.
     */
    public final void setRelatedExpanded(final boolean expanded) {
        PublisherCard card = item;
        if (card != null && relatedExpanded != expanded) {
            card.loadRelated(expanded, new Consumer2() {
                @Override
                public final void accept(Object result) {
                    Boolean success = (Boolean) result;
                    PublisherCard current = item;
                    if (current == null || !success) {
                        return;
                    }
                    relatedExpanded = expanded;
                    if (morePublishersButton != null) {
                        if (isDetailType(current.source)) {
                            updateMoreButton(expanded);
                        } else {
                            morePublishersButton.setImageResource(expanded
                                    ? ResourceIds3.glyph_related_publisher_up
                                    : ResourceIds3.glyph_related_publisher_down);
                        }
                        // Decor and bottom separator swap: expanded shows the decor and hides the
                        // separator, collapsed the reverse.
                        if (decor != null) {
                            decor.setVisibility(expanded ? View.VISIBLE : View.GONE);
                        }
                        if (bottomSeparator != null) {
                            bottomSeparator.setVisibility(!expanded ? View.VISIBLE : View.GONE);
                        }
                    }

                    // While expanded, the related handler gets a ListenerCallback built on this
                    // consumer; collapsing clears it with null.
                    PublisherCard updated = item;
                    ListenerCallback listenerCallback = expanded
                            ? new ListenerCallback(this)
                            : null;
                    PublisherCard.Handler handler = updated.relatedHandler;
                    if (handler != null) {
                        handler.setHandler(listenerCallback);
                    }
                }
            });
        }
    }

    /**
     * The name colour changes only when the container exists, since both sit inside the same
     * check.
     */
    public final void updateFavoriteTopicBg(boolean isFollow) {
        if (publisherContainer != null) {
            publisherContainer.setBackgroundResource(isFollow ? DrawableResources.favorite_topics_tag_selected_bg : DrawableResources.favorite_topics_tag_bg);
            if (publisherName != null) {
                publisherName.setTextColor(ContextColors.getColor(publisherName.getContext(),
                        isFollow ? ColorResources2.white : ColorResources2.grey450));
            }
        }
    }

    /**
     * Checks run in order: search-detail related and slide-tag cards always hide the button,
     * publishers tags go through setFollowButtonVisible, favourite topics always show it,
     * subscribable cards show it but make it clickable only once followReady is true, and
     * everything else hides it.
     */
    public final void updateFollowVisibility() {
        if (item == null || followButton == null) {
            return;
        }

        View view = followButton;
        if (item.source == PublisherCard.CardSource.SEARCH_DETAIL_RELATED_PUBLISHERS || isRelatedSlideTag(item.source)) {
            view.setVisibility(View.GONE);
        } else if (isPublishersTag()) {
            setFollowButtonVisible(following);
        } else if (isFavoriteTopics(item.source)) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                if (isPublishersTag()) {
                    setFollowButtonVisible(true);
                }
            }
        } else if (item.publisherInfo.subscribable) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                if (isPublishersTag()) {
                    setFollowButtonVisible(true);
                }
            }
            view.setClickable(followReady);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public final void updateTeamFollowState(boolean followed, boolean favorite) {
        if (followFootballTeam != null) {
            followFootballTeam.setSelected(followed);
        }
        if (publisherName != null) {
            publisherName.setSelected(followed);
        }
        if (followingTeamStateLabel != null) {
            // INVISIBLE rather than GONE keeps the label's space, so the row does not shift when
            // the state changes.
            followingTeamStateLabel.setVisibility(followed ? View.VISIBLE : View.INVISIBLE);
            followingTeamStateLabel.setImageResource(favorite ? DrawableResources.favorite_team_icon : ResourceIds3.glyph_follow_football_team);
        }
    }

    /**
     * The button is hidden only when choose is false, the source is INTEGRATE_TAGS and the
     * publisher is not subscribable; for example choose true always gives VISIBLE. Favourite-topic
     * cards also refresh their background from the checked state.
     */
    public final void setFollowButtonVisible(boolean choose) {
        if (item == null) {
            return;
        }

        boolean visible = !choose && item.source == PublisherCard.CardSource.INTEGRATE_TAGS
                ? item.publisherInfo.subscribable : true;

        if (isFavoriteTopics(item.source)) {
            updateFavoriteTopicBg(item.isChecked());
        }

        int visibility = visible ? View.VISIBLE : View.GONE;
        if (followButton != null) {
            followButton.setVisibility(visibility);
        }
    }
}

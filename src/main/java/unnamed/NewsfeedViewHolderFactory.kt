/*
 * Maps a RecyclerView view type to a newly inflated ItemViewHolder for the start page feed: each
 * branch picks a layout, inflates it into the parent without attaching, and wraps it in the
 * matching holder class. Some branches also attach a click listener or hand over the image loader
 * or feed callbacks given to the constructor. Unknown view types yield null, while the ad and
 * publisher-feed item types throw UnsupportedOperationException instead. The class is open, so
 * subclasses can override createViewHolder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.opera.android.news.newsfeed.FeedConfig
import com.opera.android.recommendations.newsfeed_adapter.*
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard
import com.opera.android.recommendations.newsfeed_adapter.MatchItem
import com.opera.android.recommendations.newsfeed_adapter.NewsCarouselAdapter.MoreButtonViewHolder
import com.opera.android.startpage.common.CarouselSection
import com.opera.android.startpage.common.TopNewsCarouselCard
import com.opera.android.startpage.framework.ItemViewHolder

/**
 * Factory to create [ItemViewHolder]s for the startpage.
 */
open class NewsfeedViewHolderFactory(
    val imageLoader: MultiCallbackListener?,
    val callbacks: FeedCallbacks?
) : ItemViewFactory {
    /**
     * Inflating with attachToRoot false lets the RecyclerView add the view itself; the parent only
     * supplies layout params and the context for themes.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder? {
        when (viewType) {
            // Both carousel card types share one layout and differ in the theme style passed to
            // inflateWithTheme.
            NewsCardItem.CARD_TYPE_0 -> {
                val v = ViewUtils.inflateWithTheme(
                    parent, LayoutIds.news_carousel_item,
                    StyleIds.CarouselCard
                )
                return CarouselCardViewHolder(v)
            }

            NewsCardItem.CARD_TYPE_1 -> {
                val v2 = ViewUtils.inflateWithTheme(
                    parent, LayoutIds.news_carousel_item,
                    StyleIds.CarouselRelatedCard
                )
                // The related variant takes its width and height from AdSdkInitializer with
                // argument 2 and gets no image loader, unlike the plain variant, which uses the
                // one-argument constructor.
                return CarouselCardViewHolder(
                    AdSdkInitializer.itemWidth(2),
                    AdSdkInitializer.itemHeight(2),
                    null, v2
                )
            }

            // These types are not built here and fail loudly rather than returning null.
            NewsfeedAdItem.viewType -> {
                throw UnsupportedOperationException()
            }

            PublisherFeedItem2.viewType -> {
                throw UnsupportedOperationException()
            }

            // The short publisher types and the four carousel types below inflate the same
            // publisher_carousel_item layout into a PublisherCardViewHolder.
            PublisherCard.SHORT_PUBLISHER_TYPE, PublisherCard.SHORT_PUBLISHER_ALT_TYPE -> return PublisherCardViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.publisher_carousel_item, parent, false)
            )

            PublisherCard.FRIEND_PUBLISHER_TYPE -> return PublisherCardViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.publisher_social_friend_item, parent, false)
            )

            PublisherCard.FOLLOWED_CAROUSEL, PublisherCard.SUGGESTED_CAROUSEL, PublisherCard.TOPIC_CAROUSEL, PublisherCard.SOCIAL_CAROUSEL -> return PublisherCardViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.publisher_carousel_item, parent, false)
            )

            PublisherCard.DETAIL_CAROUSEL_TITLE -> return PublisherCardViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.publisher_detail_carousel_title_item, parent, false)
            )

            // The top news carousel card has a fixed size: its width is the rounded base size and
            // its height comes from computeCardHeight.
            TopNewsItems.CAROUSEL -> return FixedSizeCardViewHolder(
                Math.round(TopNewsCarouselCard.computeBaseSize()),
                TopNewsCarouselCard.computeCardHeight(), imageLoader,
                LayoutInflater.from(parent.context).inflate(LayoutIds.top_news_carousel_item, parent, false)
            )

            // See-more entries use a plain ItemViewHolder with no extra wiring.
            StartPageHolder.layoutType -> return ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(LayoutIds.top_news_see_more, parent, false)
            )

            // The holder and its click listener are created together here; the listener receives
            // the holder and a fixed integer.
            PublisherSlideItem.VIEW_TYPE -> {
                val holder3 = EmptyItemHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.publisher_carousel_more_button_item, parent, false)
                )
                holder3.itemView.setOnClickListener(MultiActionClickListener(holder3, 8))
                return holder3
            }

            // Same layout as the branch above, but with a different holder class and listener.
            SocialMoreItem.VIEW_TYPE -> {
                val holder4 = MoreButtonViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.publisher_carousel_more_button_item, parent, false)
                )
                holder4.itemView.setOnClickListener(MoreButtonClickListener(holder4, 4))
                return holder4
            }

            // Cluster carousel cards take the carousel section's item width and 0 as the second
            // size argument.
            TopNewsItems.CLUSTER_CAROUSEL -> return CarouselCardViewHolder(
                CarouselSection.getItemWidth(), 0,
                imageLoader,
                LayoutInflater.from(parent.context).inflate(LayoutIds.top_news_cluster_carousel_item, parent, false)
            )

            // All three friend item types share one layout and receive the feed callbacks from the
            // constructor.
            SocialItemTypes.FRIEND_ITEM, SocialItemTypes.FRIEND_ITEM_2, SocialItemTypes.FRIEND_ITEM_3 -> return FeedItemView(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.feed_news_clip_holder_slide_post, parent, false), callbacks
            )

            SocialLoginItem.VIEW_TYPE -> {
                val holder5 = PlaceholderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.publisher_social_show_login_item, parent, false)
                )
                holder5.itemView.setOnClickListener(ClickDispatcher3(holder5, 3))
                return holder5
            }

            PublisherCard.FOOTBALL_TEAM_EXTRA_TYPE -> return PublisherCardViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.hot_football_team_carousel_item_view, parent, false)
            )

            // Football and cricket match slides use different holder classes; the cricket one is
            // themed through inflateWithTheme.
            MatchItem.MATCH_SLIDE -> return MatchViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.match_item_in_slide, parent, false)
            )

            MoreItemInSlide.VIEW_TYPE -> {
                val holder6 = MoreItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(LayoutIds.more_item_in_slide, parent, false)
                )
                holder6.itemView.setOnClickListener(CtaClickListener(holder6, 2))
                return holder6
            }

            MatchItem.CRICKET_SLIDE -> return MatchCardViewHolder2(
                ViewUtils.inflateWithTheme(
                    parent, LayoutIds.cricket_match_item_in_slide,
                    StyleIds.CricketMatchItemInSlide
                )
            )

            StartPageFeatureCard.viewType -> return ArticleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.feature_card, parent, false)
            )

            PublisherCard.FAVORITE_FOOTBALL_TEAM_TYPE -> return FavoriteTeamViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.favorite_football_team_item, parent, false)
            )

            PersonalInfoItems.HEADER -> return PersonalInfoHeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.personal_info_header_item, parent, false)
            )

            PersonalInfoItems.GENDER -> return PersonalInfoGenderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.personal_info_gender_item, parent, false)
            )

            // Four personal info types share one normal row layout.
            PersonalInfoItems.NORMAL_A, PersonalInfoItems.NORMAL_B, PersonalInfoItems.NORMAL_C, PersonalInfoItems.NORMAL_D -> return ItemCardViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.personal_info_normal_item, parent, false)
            )

            // This holder also keeps the parent view group as a second argument.
            NewsfeedItem.VIEW_TYPE -> return CardContainerHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.category_publishers_vertical_layout, parent, false), parent
            )

            // The layout is chosen from a feed config flag each time a holder is created, so a
            // changed flag affects only holders created afterwards; the boolean is false here and
            // true for the detail type below.
            SocialItemTypes.SHORTS_SLIDE -> return ShortsViewHolder(
                LayoutInflater.from(parent.context).inflate(

                    if (FeedConfig.FeedConfigFlag.ENABLE_SLIDE_SHORT_INFO_OUTSIDE.isEnabled(FeedConfig.PREFS)) LayoutIds.feed_news_shorts_holder_slide_post_info_outside else LayoutIds.feed_news_shorts_holder_slide_post,
                    parent,
                    false
                ), false
            )

            SocialItemTypes.SHORTS_DETAIL -> return ShortsViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.article_detail_short_slide_post, parent, false), true
            )

            ShortSlideSeeMoreItem.VIEW_TYPE -> return ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.short_slide_see_more_layout, parent, false)
            )

            // The audio cards and the roundup card are built through inflate helpers taking
            // inflater, parent and false instead of a layout id.
            AudioCarouselItem.AUDIO_CARD_A, AudioCarouselItem.AUDIO_CARD_B -> return AudioCarouselViewHolder(
                PostCardViews.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            AudioCarouselItem.ROUNDUP_CARD -> return RoundupCardViewHolder(
                RoundupCardBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        // Any view type not matched above returns null, leaving the caller to handle it.
        return null
    }
}

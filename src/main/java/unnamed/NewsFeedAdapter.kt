/*
 * Builds the view holder for each integer view type the feed requests, by inflating that type's
 * layout against the parent and wrapping the view in the matching holder class. createViewHolder
 * checks the type against a long if/else chain of card-type constants in order, so the first match
 * wins and a type that matches nothing returns null. Most branches hand the inherited viewTracker
 * or itemActions to the holder. A few branches also set up click listeners or child views before
 * returning. The constructor's FeedConfig2 item is read by only one carousel branch, and the
 * roundup branch builds its binding by hand and throws if a required child is missing.
 */
package unnamed


import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.opera.android.App
import com.opera.android.custom_views.StylingImageView
import com.opera.android.custom_views.StylingTextView
import com.opera.android.recommendations.newsfeed_adapter.BigCardViewHolder
import com.opera.android.recommendations.newsfeed_adapter.BigCardViewHolder2
import com.opera.android.recommendations.newsfeed_adapter.CarouselViewHolder
import com.opera.android.recommendations.newsfeed_adapter.ClipCardType
import com.opera.android.recommendations.newsfeed_adapter.FollowTopicsViewHolder
import com.opera.android.recommendations.newsfeed_adapter.ImageDoubleViewHolder
import com.opera.android.recommendations.newsfeed_adapter.IntegrateCardViewHolder
import com.opera.android.recommendations.newsfeed_adapter.LocalTopNewsGroupCardViewHolder
import com.opera.android.recommendations.newsfeed_adapter.PublisherSection
import com.opera.android.recommendations.newsfeed_adapter.MatchCardType
import com.opera.android.recommendations.newsfeed_adapter.MatchCardViewHolder
import com.opera.android.recommendations.newsfeed_adapter.MatchCardViewHolder2
import com.opera.android.recommendations.newsfeed_adapter.MatchFeedSection
import com.opera.android.recommendations.newsfeed_adapter.MultiImageArticleItem
import com.opera.android.recommendations.newsfeed_adapter.MultiImageCardViewHolder
import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem
import unnamed.NewsfeedAdItem
import com.opera.android.recommendations.newsfeed_adapter.NormalNewsItemViewHolder
import com.opera.android.recommendations.newsfeed_adapter.PinnedArticleCard
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard
import com.opera.android.recommendations.newsfeed_adapter.PublisherCardViewHolder
import com.opera.android.recommendations.newsfeed_adapter.PublisherFeedItem
import com.opera.android.recommendations.newsfeed_adapter.PublisherImageItem
import com.opera.android.recommendations.newsfeed_adapter.PublisherSuggestionGroup
import com.opera.android.recommendations.newsfeed_adapter.PublisherViewHolder2
import com.opera.android.recommendations.newsfeed_adapter.PublishersBarViewHolder
import com.opera.android.recommendations.newsfeed_adapter.RelatedPublishersCard
import com.opera.android.recommendations.newsfeed_adapter.SuggestedArticleCardType
import com.opera.android.recommendations.newsfeed_adapter.SuggestedPublisherCard
import com.opera.android.recommendations.newsfeed_adapter.TimelineArticleCard
import com.opera.android.recommendations.newsfeed_adapter.TopNewsClusterItemViewHolder
import com.opera.android.recommendations.newsfeed_adapter.TopNewsItemCard
import com.opera.android.recommendations.newsfeed_adapter.WebViewCardViewHolder
import com.opera.android.startpage.framework.ItemViewHolder

/**
 * Creates the view holders for the card types shown in the news feed.
 */
class NewsFeedAdapter(
    viewTracker: MultiCallbackListener?, itemActions: FeedCallbacks?,
    val item: FeedConfig2?
) : ClusterAdapterHelper(viewTracker, itemActions) {

    /**
     * Every branch inflates with attachToRoot false, so the parent only supplies layout params and
     * the caller decides when the view is attached. The chain is tested top to bottom, and an
     * unknown type leaves holder null, which is the value returned at the end.
     */
    override fun createViewHolder(parent: ViewGroup, type: Int): ItemViewHolder? {
        // Stays null unless a branch assigns it. The roundup branch returns or throws directly and
        // never sets it.
        var holder: ItemViewHolder? = null
        // The plain article type uses the full normal-item layout. CARD_TYPE_11, CARD_TYPE_5 and
        // CARD_TYPE_6 below build the same layout with the same holder and flags.
        if (type == NewsCardItem.CARD_TYPE_0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.opera_news_news_feed_normal_item, parent, false)
            // The holder gets the tracker and the flags true, true. The two suggested-article
            // branches below pass true, false instead, and that is their only difference in holder
            // arguments.
            holder = NormalNewsItemViewHolder(view, viewTracker, true, true)
        } else if (type == PinnedArticleCard.CARD_TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.news_feed_big_card_item, parent, false)
            // Pinned articles get the big-card layout with BigCardViewHolder.
            holder = BigCardViewHolder(view, viewTracker)
        } else if (type == BigCardViewHolder2.VIEW_TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.news_feed_big_card_item, parent, false)
            // This reuses the same big-card layout as the pinned article, but wraps it in
            // MultiImageCardViewHolder instead.
            holder = MultiImageCardViewHolder(view, viewTracker)
        } else if (type == NewsCardItem.CARD_TYPE_11) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.opera_news_news_feed_normal_item, parent, false)
            holder = NormalNewsItemViewHolder(view, viewTracker, true, true)
        } else if (type == NewsCardItem.CARD_TYPE_5) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.opera_news_news_feed_normal_item, parent, false)
            holder = NormalNewsItemViewHolder(view, viewTracker, true, true)
        } else if (type == NewsCardItem.CARD_TYPE_6) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.opera_news_news_feed_normal_item, parent, false)
            holder = NormalNewsItemViewHolder(view, viewTracker, true, true)
        } else if (type == SuggestedArticleCardType.TOPIC_WITH_NORMAL_ARTICLE) {
            // The suggested topic and suggested media types each have their own layout but share
            // NormalNewsItemViewHolder with the second flag false.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.suggested_topic_item_with_normal_article, parent, false)
            holder = NormalNewsItemViewHolder(view, viewTracker, true, false)
        } else if (type == SuggestedArticleCardType.MEDIA_WITH_NORMAL_ARTICLE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.suggested_media_item_with_normal_article, parent, false)
            holder = NormalNewsItemViewHolder(view, viewTracker, true, false)
        } else if (type == PublisherImageItem.TYPE_P) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.news_feed_simplified_multi_image_item, parent, false)
            // Publisher image types P, M, N and O all inflate the simplified multi-image layout
            // into ImageDoubleViewHolder with identical arguments.
            holder = ImageDoubleViewHolder(view, viewTracker, true, true)

        } else if (type == PublisherImageItem.TYPE_M) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.news_feed_simplified_multi_image_item, parent, false)
            holder = ImageDoubleViewHolder(view, viewTracker, true, true)

        } else if (type == PublisherImageItem.TYPE_N) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.news_feed_simplified_multi_image_item, parent, false)
            holder = ImageDoubleViewHolder(view, viewTracker, true, true)

        } else if (type == MultiImageArticleItem.TOPIC_MULTI_IMAGE_TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.suggested_topic_item_with_multi_image_article, parent, false)
            // Topic and media multi-image articles use their own layouts, but the holder and its
            // flags match the publisher image branches.
            holder = ImageDoubleViewHolder(view, viewTracker, true, true)

        } else if (type == MultiImageArticleItem.MEDIA_MULTI_IMAGE_TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.suggested_media_item_with_multi_image_article, parent, false)
            holder = ImageDoubleViewHolder(view, viewTracker, true, true)
        } else if (type == NewsCardItem.CARD_TYPE_9) {
            // CARD_TYPE_9 uses the simplified normal layout instead of the full one that the other
            // NewsCardItem types use.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.news_feed_simplified_normal_item, parent, false)
            holder = NormalNewsItemViewHolder(view, viewTracker, true, true)
        } else if (type == PublisherImageItem.TYPE_O) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.news_feed_simplified_multi_image_item, parent, false)
            holder = ImageDoubleViewHolder(view, viewTracker, true, true)

        } else if (type == CarouselCard.TYPE && item != null) {
            // This branch runs only for CarouselCard.TYPE when the adapter has a non-null item.
            // With a null item the same type falls through to the later CarouselCard.TYPE branch,
            // which omits the header flag.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.news_feed_carousel_items_view, parent, false)
            // The header is hidden if the config is live, has type "now_video", or is a picture,
            // GIF or audio. For example, a config whose type is "now_video" gives false. A config
            // for which none of the five checks hold gives true.
            val showHeaderLayout =
                !(item.isLive() ||
                        item.type == "now_video"
                        || item.isPicture() || item.isGif() || item.isAudio())
            holder = CarouselCardViewHolder2(view, parent, showHeaderLayout)
        } else if (type == NewsCarouselCard.TYPE ||
            type == LeadCarouselCard.TYPE ||
            type == CarouselAltCard.TYPE ||
            type == RelatedPublishersCard.TYPE_THIRD ||
            type == CarouselExtraCard.TYPE
        ) {
            // Five carousel-style types share the carousel layout and NewsCarouselViewHolder,
            // which gets the parent as well as the view.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.news_feed_carousel_items_view, parent, false)
            holder = NewsCarouselViewHolder(view, parent)
        } else if (type == CarouselCard.TYPE) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_feed_carousel_items_view, parent, false)
            // This is reached for CarouselCard.TYPE only when item is null, because the earlier
            // branch catches the non-null case. The holder is built without a header argument.
            holder = CarouselCardViewHolder2(view, parent)
        } else if (type == CarouselSectionCard.TYPE) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_feed_carousel_items_view, parent, false)
            // The section holder gets true as its third argument. The divider is adjusted only
            // after the holder is built.
            holder = CarouselSectionViewHolder(view, parent, true)
            // The lookup result is used with a safe call, so a layout without header_divider skips
            // the visibility change instead of throwing.
            val headerDivider = view.findViewById<View>(R.id.header_divider)
            headerDivider?.visibility = View.VISIBLE
        } else if (type == NewsCardItem.CARD_TYPE_0) {
            val context = parent.context
            val view = ArticleCardView(context)
            holder = HorizontalArticleHolder(view, itemListener, false)
        } else if (type == NewsfeedAdItem.viewType) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_feed_image_gallery_item, parent, false)
            // Ad items use the image-gallery layout and receive the tracker.
            holder = ImageGalleryViewHolder(view, viewTracker)
        } else if (type == NewsDigestCard.TYPE) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.news_digest, parent, false)
            // The digest holder receives only its view: no tracker, parent or callbacks.
            holder = DigestViewHolder(view)
        } else if (type == TopNewsItemCard.TYPE) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_feed_top_news_item, parent, false)
            // Top-news items get their own layout and the tracker.
            holder = TopNewsItemViewHolder(view, viewTracker)
        } else if (type == CarouselGroupCard.TYPE) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_feed_carousel_items_view, parent, false)
            // Group carousels reuse the common carousel layout with a parent-aware holder.
            holder = CarouselGroupViewHolder(view, parent)
        } else if (type == RelatedPublishersCard.DEFAULT_TYPE) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_feed_publisher_carousel_items_view, parent, false)
            // The default related-publishers card uses the publisher carousel layout. TYPE_FOURTH
            // further down uses the same holder class with the hot-football-teams layout.
            holder = CarouselViewHolder(view, parent)
        } else if (type == PublisherStartPageItem.LAYOUT_DEFAULT) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_publishers_bar_item, parent, false)
            // DEFAULT passes false, false and EXPANDED passes true, false, both on
            // news_publishers_bar_item. COMPACT and LARGE pass false, false on the
            // news_feed_publishers_bar_item layout.
            holder = PublishersBarViewHolder(view,false,false)
        } else if (type == PublisherStartPageItem.LAYOUT_EXPANDED) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_publishers_bar_item, parent, false)
            holder = PublishersBarViewHolder(view,true,false)
        } else if (type == PublisherContentItem.TYPE) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.for_you_tab_publisher_content, parent, false)
            // Publisher content items get PublisherViewHolder2, which receives only the view.
            holder = PublisherViewHolder2(view)
        } else if (type == HotSearchItem.viewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.hot_search_card, parent, false)
            // Hot-search cards get their own layout and a holder with no other arguments.
            holder = HotSearchViewHolder(view)
          } else if (type == ChannelSelectAction.VIEW_TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.top_news_group_big_card_view, parent, false)
            // ChannelSelectAction.VIEW_TYPE maps to the big top-news group card, and its holder
            // also gets the parent.
            holder = TopNewsGroupBigCardViewHolder(view, parent)
        } else if (type == TitlesGroupItem.TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.top_news_group_small_card_view, parent, false)
            // TitlesGroupItem.TYPE maps to the small top-news group card layout.
            holder = TitlesHeaderViewHolder(view)
        } else if (type == MatchCardType.SINGLE_MATCH) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.single_match_item_in_news_feed, parent, false)
            // Single matches use the news-feed match layout with MatchCardViewHolder.
            holder = MatchCardViewHolder(view)
        } else if (type == MatchCardType.CRICKET_MATCH) {
            // Cricket matches are the only branch inflated through ViewUtils.inflateWithTheme with
            // an explicit style instead of a plain LayoutInflater call.
            val view = ViewUtils.inflateWithTheme(parent, R.layout.single_cricket_match_item, R.style.CricketMatchItem)
            holder = MatchCardViewHolder2(view)
        } else if (type == PublisherStartPageItem.LAYOUT_COMPACT) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_feed_publishers_bar_item, parent, false)
            holder = PublishersBarViewHolder(view,false,false)
        } else if (type == PublisherStartPageItem.LAYOUT_LARGE) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_feed_publishers_bar_item, parent, false)
            holder = PublishersBarViewHolder(view,false,false)
        } else if (type == NewsfeedCard.CLUSTER_ITEM_TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.top_news_cluster_item, parent, false)
            // CLUSTER_ITEM_TYPE and TYPE_CLUSTER both inflate top_news_cluster_item into
            // TopNewsClusterItemViewHolder with the parent.
            holder = TopNewsClusterItemViewHolder(view, parent)
        } else if (type == NewsfeedCard.TYPE_CLUSTER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.top_news_cluster_item, parent, false)
            holder = TopNewsClusterItemViewHolder(view, parent)
        } else if (type == PublisherSection.VIEW_TYPE_INTEGRATE_TAGS || type == PublisherSection.VIEW_TYPE_SUGGESTED_TAG
            || type == PublisherSection.VIEW_TYPE_FAVORITE_TOPICS
        ) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.integrate_tag_card, parent, false)
            // The flag is false only for VIEW_TYPE_INTEGRATE_TAGS. It is true for the
            // suggested-tag and favorite-topics types, which share the same layout.
            holder = FollowTopicsViewHolder(view, type != PublisherSection.VIEW_TYPE_INTEGRATE_TAGS)
        } else if (type == CollapsedItemsCard.TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.news_collapsed_items_bar, parent, false)
            holder = CollapsedItemsBarViewHolder(view)
            // The listener is built from the holder, so it can only be attached after the holder
            // exists. The cast succeeds because holder was given that type on the line above.
            // Clicks anywhere on the root view reach it.
            view.setOnClickListener(CollapsedItemsBarViewHolder.ClickListener(
                holder as CollapsedItemsBarViewHolder))
        } else if (type == RelatedPublishersCard.TYPE_FOURTH) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.hot_football_teams_carousel_items_view, parent, false)
            // This is the second related-publishers variant; it shares CarouselViewHolder with the
            // default type.
            holder = CarouselViewHolder(view, parent)
        } else if (type == LocalNewsCard.cardTypeId) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.local_news_weather_card, parent, false)
            // LocalNewsCard.cardTypeId selects the weather card layout.
            holder = WeatherCardViewHolder(view)
        } else if (type == WebViewCard.requestCode) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.webview_card, parent, false)
            // WebViewCard.requestCode serves as the view type compared here.
            holder = WebViewCardViewHolder(view)
        } else if (type == HeadlineSettingCard.TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.headline_setting_card, parent, false)
            // Headline setting cards get a holder with only the view.
            holder = HeadlineSettingCardViewHolder(view)
        } else if(type ==  MultiFootballMatchesCard.MULTI_FOOTBALL_TYPE){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.multi_football_matches_item_layout, parent, false)
            // The two MultiFootballMatchesCard constants each have their own layout and holder
            // class.
            holder = MultiFootballMatchesItemViewHolder(view)
        } else if (type == MultiFootballMatchesCard.MULTI_MATCHES_TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.multi_matches_item_layout, parent, false)
            holder = MultiMatchesItemViewHolder(view)
        } else if (type == PersonalInfosCard.TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.personal_infos_items_view, parent, false)
            // Personal info cards get a holder that also receives the parent.
            holder = PersonalInfosViewHolder(view, parent)
        } else if (type == HotCategoryCard.VIEW_TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.hot_category_card, parent, false)
            // Hot category cards use IntegrateCardViewHolder, the same holder class imported for
            // integrated cards.
            holder = IntegrateCardViewHolder(view)
        } else if (type == SimplePageView.FLAG_ONE || type == SimplePageView.FLAG_TWO) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.favorite_football_teams_carousel_items_view, parent, false)
            // SimplePageView.FLAG_ONE and FLAG_TWO both produce the favorite-football-teams
            // carousel.
            holder = FavoriteFootballTeamsViewHolder(view, parent)
        } else if (type == ClipCardType.START_PAGE) {
            var view = LayoutInflater.from(parent.context)
                .inflate(R.layout.clip_holder_start_page, parent, false)
            // Clip holders receive itemActions instead of the viewTracker that most other branches
            // pass.
            holder = ClipHolderViewHolder(view, itemActions)
        } else if (type == ClipCardType.HUGE_START_PAGE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.clip_holder_huge_start_page, parent, false)
            // The two huge start-page clip types share VideoCardViewHolder and itemActions, but
            // each has its own layout.
            holder = VideoCardViewHolder(view, itemActions)
        } else if (type == ClipCardType.HUGE_LITE_BOTTOM_START_PAGE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.clip_holder_huge_lite_bottom_start_page, parent, false)
            holder = VideoCardViewHolder(view, itemActions)
        } else if (type == PostHolderType.ESSAY) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.post_holder_for_essay, parent, false)
            // Each PostHolderType (essay, single picture, several pictures, video) has its own
            // layout and holder class, and none of them gets a tracker or callbacks.
            holder = NewsPostViewHolder(view)
        } else if (type == PostHolderType.PIC) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.post_holder_for_pic, parent, false)
            holder = NewsImageViewHolder(view)
        } else if (type == PostHolderType.PICS) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.post_holder_for_pics, parent, false)
            holder = PostPicsViewHolder(view)
        } else if (type == PostHolderType.VIDEO) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.post_holder_for_video, parent, false)
            holder = PostVideoViewHolder(view)
        } else if (type == LatestSuggestionsCard.TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.latest_new_suggestions_card, parent, false)
            // Latest suggestions cards get a holder with only the view.
            holder = LatestSuggestionsViewHolder(view)
        } else if (type == NewsCard.viewType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.news_feed_carousel_items_view, parent, false)
            // NewsCard.viewType reuses the common carousel layout with BaseItemHolder and the
            // parent.
            holder = BaseItemHolder(view, parent)
        } else if (type == PublisherFeedItem.viewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.category_publishers_layout, parent, false)
            // Publisher feed items use the category-publishers layout with ShowMoreViewHolder.
            holder = ShowMoreViewHolder(view, parent)



        } else if (type == PublisherCard.MEDIA_PUBLISHER_TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.media_publisher_layout, parent, false)
            // Media and normal publisher cards share PublisherCardViewHolder but inflate different
            // layouts.
            holder = PublisherCardViewHolder(view)
        } else if (type == PublisherCard.NORMAL_PUBLISHER_TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.normal_publisher_layout, parent, false)
            holder = PublisherCardViewHolder(view)



        } else if (type == NewsCardGroup.VIEW_TYPE_TAGS_NEWS_LIST
            || type == NewsCardGroup.VIEW_TYPE_TOPIC_SUG || type == NewsCardGroup.VIEW_TYPE_TOPIC_SUG_MEDIA
            || type == NewsCardGroup.VIEW_TYPE_TRENDING
            || type == NewsCardGroup.VIEW_TYPE_EDITOR_TOPIC || type == NewsCardGroup.VIEW_TYPE_FRESH_CATEGORY
        ) {
            // Six NewsCardGroup types (tag news list, the two topic suggestions, trending, editor
            // topic and fresh category) share the slide cluster card and TopicCardHolder.
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.slide_cluster_card, parent, false)
            holder = TopicCardHolder(v)
        } else if (type == NewsCardGroup.VIEW_TYPE_FOLLOW_TAGS_NEWS || type == NewsCardGroup.VIEW_TYPE_FOLLOW_TAGS_MEDIA) {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.slide_cluster_card_with_action_card, parent, false)
            // The follow-tags types use the slide cluster layout with an action card, and the
            // holder's action button is set up here instead of inside the holder.
            holder = SimpleViewHolder(v)
            // The not-null assertions make a layout missing either id fail with a
            // NullPointerException while the holder is being created.
            val actionLayout = v.findViewById<View>(R.id.card_action_container)!!
            val actionText = v.findViewById<TextView>(R.id.card_action_button)!!
            // Clicking the action container goes through the holder's semiBlock wrapper, which is
            // given a lambda calling onAllClicked on the same holder.
            actionLayout.setOnClickListener((holder as SimpleViewHolder).semiBlock { (holder as SimpleViewHolder).onAllClicked() })
            // The button label is read from the global App.appContext resources instead of the
            // parent's context. The assertion throws if appContext is null at this point.
            actionText.text = App.appContext!!.resources.getString(R.string.digest_slide_cluster_card_action_button)
        } else if (type == NewsCardGroup.VIEW_TYPE_HOT_CATEGORY) {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.slide_cluster_card_with_action_card, parent, false)
            // The hot category card uses the same action-card layout as the follow-tags types, but
            // it gets a plain TopicCardHolder with no click wiring here.
            holder = TopicCardHolder(v)
        } else if (type == MatchFeedSection.VIEW_TYPE) {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.news_feed_recommended_medias_card_with_vertical_list, parent, false)
            // MatchFeedSection.VIEW_TYPE uses the vertical-list recommended-media layout with
            // NewsfeedListDelegate.
            holder = NewsfeedListDelegate(v)
        } else if (type == PublisherSuggestionGroup.viewType3) {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.news_feed_recommended_medias_card_with_staggered_list, parent, false)
            // PublisherSuggestionGroup.viewType3 uses the staggered-list variant of the
            // recommended-media layout.
            holder = NewsFeedStaggeredViewHolder(v)
        } else if (SuggestedPublisherCard.isListCard(type) ||
            type == SuggestedPublisherCard.TOPIC_NORMAL_CARD ||
            type == SuggestedPublisherCard.TOPIC_BIG_CARD ||
            type == SuggestedPublisherCard.MEDIA_NORMAL_CARD ||
            type == SuggestedPublisherCard.MEDIA_BIG_CARD
        ) {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.sug_publisher_with_multi_aticles, parent, false)
            // Any type that SuggestedPublisherCard.isListCard accepts, or any of the four
            // topic/media normal/big constants, shares the multi-article publisher layout and
            // CardContainerHolder.
            holder = CardContainerHolder(v, parent)
        } else if (type == NewsfeedCardItem.ITEM_TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.theme_news_card_item, parent, false)
            // NewsfeedCardItem.ITEM_TYPE maps to the themed news card.
            holder = ThemeNewsCardViewHolder(view)
        } else if (type == TimelineArticleCard.VIEW_TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.news_feed_timeline_article_item, parent, false)
            // Timeline articles get their own layout and, unlike most later branches, the tracker.
            holder = TimelineArticleViewHolder(view, viewTracker)
        } else if (type == LocalTopNewsGroupCard.TYPE) {
            val v =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.local_top_news_group_card, parent, false)
            // Local top-news group cards use a holder with only the view.
            holder = LocalTopNewsGroupCardViewHolder(v)
        } else if (type == ShortVideoSlideCard.SHORT_VIDEO_VIEW_TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.news_feed_short_slide_layout, parent, false)
            // Short-video slides use their own slide layout with a parent-aware carousel holder.
            holder = ShortVideoCarouselViewHolder(view, parent)
        } else if (type == AudioCarouselItem.TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.audio_carousel, parent, false)
            // The audio carousel type reuses NewsCarouselViewHolder on the audio_carousel layout.
            // The alternate audio type below uses the same layout with AudioCarouselAltViewHolder.
            holder = NewsCarouselViewHolder(view, parent)
        } else if(type == AudioCarouselCardAlt.TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.audio_carousel, parent, false)
            holder = AudioCarouselAltViewHolder(view, parent)
        } else if (type == AudioCarouselItem.ROUNDUP_CARD) {
            // The roundup branch returns or throws from inside itself instead of setting holder.
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.roundup_card, parent, false)
            // Each required child is looked up in turn; the id of the first missing one is reported
            var missingId = R.id.images_view_pager
            // missingId is updated before each lookup, so when a lookup returns null it names the
            // view that was being sought. For example, if roundup_title is absent, the title
            // lookup returns null and the exception reports roundup_title.
            val imagesViewPager = ViewBindingUtils.findChildViewById(missingId, rootView) as ViewPager?
            if (imagesViewPager != null) {
                missingId = R.id.images_view_pager_container
                val imagesContainer = ViewBindingUtils.findChildViewById(missingId, rootView) as FrameLayout?
                if (imagesContainer != null) {
                    missingId = R.id.roundup_date
                    val dateView = ViewBindingUtils.findChildViewById(missingId, rootView) as StylingTextView?
                    if (dateView != null) {
                        missingId = R.id.roundup_duration
                        val durationView = ViewBindingUtils.findChildViewById(missingId, rootView) as StylingTextView?
                        if (durationView != null) {
                            missingId = R.id.roundup_title
                            val titleView = ViewBindingUtils.findChildViewById(missingId, rootView) as StylingTextView?
                            if (titleView != null) {
                                missingId = R.id.waveform_icon
                                val waveformIcon = ViewBindingUtils.findChildViewById(missingId, rootView) as StylingImageView?
                                if (waveformIcon != null) {
                                    // The binding is built only after all six children are found.
                                    // The root is cast to ConstraintLayout, which throws
                                    // ClassCastException if the roundup_card root is of another
                                    // type.
                                    val viewBinding = RoundupCardBinding(
                                        rootView as ConstraintLayout, imagesViewPager, imagesContainer,
                                        dateView, durationView, titleView, waveformIcon
                                    )
                                    // This returns straight out of the method, so the shared
                                    // holder variable and the final return are skipped for this
                                    // type.
                                    return RoundupCardViewHolder(viewBinding)
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when a lookup returned null. getResourceName turns the numeric
            // id into its package:type/name form for the message.
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
            )
        }
        // This is null for any type that matched no branch. Callers receive that null as is.
        return holder
    }
}

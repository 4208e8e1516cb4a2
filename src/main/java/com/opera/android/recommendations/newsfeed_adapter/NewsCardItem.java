/*
 * Presents one NewsArticle as a feed card; most getters read the article's fields directly, and
 * image URLs go through the backend's URL builder. Follow state runs in a loop with the backend.
 * setFollowStateListener registers the card for publisher changes of its publisher's type, and
 * onPublishersChanged pushes the result to the attached view and to the PublisherInfo.
 * setFollowing and loadAsync ask the backend to change or query that state. onShown and onOpened
 * report impressions and clicks, and onOpened may start loading article details when the card's
 * condition allows it.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.podcast.model.Podcast;
import com.opera.android.recommendations.views.ArticleCardViewHolder;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import com.opera.android.App;
import unnamed.ArticleCardModel;
import unnamed.ArticleContent;
import unnamed.Availability;
import unnamed.ClickReportType;
import unnamed.Consumer2;
import unnamed.FeedContent;
import unnamed.FeedItem2;
import unnamed.FeedLoadListener2;
import unnamed.FeedLoader;
import unnamed.FeedbackTracker;
import unnamed.LikeStateCallback;
import unnamed.NewsFeedCallbacks;
import unnamed.NewsFeedItem;
import unnamed.OnStateChangedListener2;
import unnamed.PinListener;
import unnamed.PrefFile;
import unnamed.PublisherSetListener;
import unnamed.RequestCodes2;
import unnamed.ResultCallback2;
import unnamed.ToggleCallback;

public class NewsCardItem extends NewsFeedItem implements ArticleCardModel<FeedItem2>, PublisherSetListener
{
    /**
     * Twelve view-type codes, each drawn from RequestCodes2.nextRequestCode when the class
     * initialises. The card compares getViewType() against them: types 1 and 2 give a related-card
     * click origin, 5 and 6 count as normal followable cards, and 11 marks an interest card.
     */
    public static final int CARD_TYPE_0 = RequestCodes2.nextRequestCode(null);
    public static final int CARD_TYPE_1 = RequestCodes2.nextRequestCode(null);
    public static final int CARD_TYPE_2 = RequestCodes2.nextRequestCode(null);
    public static final int CARD_TYPE_3 = RequestCodes2.nextRequestCode(null);
    public static final int CARD_TYPE_4 = RequestCodes2.nextRequestCode(null);
    public static final int CARD_TYPE_5 = RequestCodes2.nextRequestCode(null);
    public static final int CARD_TYPE_6 = RequestCodes2.nextRequestCode(null);
    public static final int CARD_TYPE_7 = RequestCodes2.nextRequestCode(null);
    public static final int CARD_TYPE_8 = RequestCodes2.nextRequestCode(null);
    public static final int CARD_TYPE_9 = RequestCodes2.nextRequestCode(null);
    public static final int CARD_TYPE_10 = RequestCodes2.nextRequestCode(null);
    public static final int CARD_TYPE_11 = RequestCodes2.nextRequestCode(null);
    /** The plain news card, the most frequent card type of the feed lists. */
    public static final int VIEW_TYPE = CARD_TYPE_0;

    @NonNull
    public final NewsArticle article;
    @NonNull
    public final NewsFeedBackend feedManager;
    /**
     * Set by onFollowStateChanged; once true, the following button stays shown and every onShown
     * queries the follow state again.
     */
    public boolean loadOnAttach;
    /**
     * Gates the podcast report in onShown.
     */
    public boolean hasPodcast;
    /**
     * Gates the city-confirm report and the stored display counter in onShown.
     */
    public boolean showCityGuide;
    public boolean showCityConfirm;
    /**
     * Keeps one item from raising the stored city-guide display count more than once.
     */
    public boolean cityGuideShown;
    public boolean shown;
    /**
     * Set when onOpened starts a detail load; isLoading reports it.
     */
    public boolean loading;
    @NonNull
    public final HashSet listeners = new HashSet<>();
    /**
     * When null, isLoadable is false, so onOpened never loads details.
     */
    @Nullable
    public final Availability condition;
    @Nullable
    public final ResultCallback2 clickListener;
    @Nullable
    public final FeedItem2.Listener itemListener;
    /**
     * The attached follow-state view, set and cleared through setFollowStateListener.
     */
    @Nullable
    public ArticleCardViewHolder cardView;
    @Nullable
    public final Date publishedDate;

    public NewsCardItem(@NonNull NewsFeedBackend feedBackend, @NonNull NewsArticle article,
                        @Nullable FeedLoader feedLoader)
    {
        // The feed loader takes the click-listener slot, so onOpened passes opened articles to it;
        // with no condition, such a card never loads details on open.
        this(CARD_TYPE_0, feedBackend, article, null, null, feedLoader);
    }

    @Override
    @Nullable
    public Date getPublishDate()
    {
        return publishedDate;
    }

    @Override
    @NonNull
    public final FeedContent getSource()
    {
        return article;
    }

    @Override
    @Nullable
    public final String getAuthor()
    {
        return article.author;
    }

    @Override
    @Nullable
    public final String getDescription()
    {
        return article.summary;
    }

    @Override
    @NonNull
    public String getImageUrl(int width, int height)
    {
        // Built exactly like getThumbnailUrl, from the article's thumbnail URI and the requested
        // size.
        return feedManager.imageUrlBuilder.build(article.thumbnailUri, width, height);
    }

    @Override
    @Nullable
    public final String getUrl()
    {
        Uri url = article.url;
        return url != null ? url.toString() : null;
    }

    @Override
    @Nullable
    public final PublisherInfo getPublisher()
    {
        return article.publisher;
    }

    @Override
    @Nullable
    public final String getDisplayUrl()
    {
        Uri url = article.sourceUrl;
        return url != null ? url.toString() : null;
    }

    @Override
    @Nullable
    public final String getSourceName()
    {
        return article.sourceName;
    }

    @Override
    @Nullable
    public final String getLogoUrl()
    {
        Uri logo = article.logoUrl;
        return logo != null ? logo.toString() : null;
    }

    @Override
    @Nullable
    public final String getIdentificationLabel()
    {
        return article.identificationName;
    }

    @Override
    @Nullable
    public final String getIdentificationImageUrl()
    {
        return article.identificationUrl;
    }

    /** A card that showed the follow suggestion keeps its button, as "following", once followed. */
    @Override
    public final boolean showFollowingButton()
    {
        return loadOnAttach;
    }

    @Override
    public final int getItemCount2()
    {
        return article.shareCount;
    }

    @Override
    @Nullable
    public final String getCategory()
    {
        return article.category;
    }

    @Override
    @Nullable
    public final Uri getImageUri()
    {
        return article.imageUri;
    }

    @Override
    public final boolean isVisible()
    {
        return shown;
    }

    /** The card counts as not shown again (NewsfeedItemTracker, after a reaction is undone). */
    public final void clearShown()
    {
        shown = false;
    }

    @Override
    public void onOpened()
    {
        final NewsArticle article = this.article;
        ResultCallback2 listener = clickListener;
        if (listener != null)
        {
            // Only view types 1 and 2 report the RelatedCard origin; every other type passes null.
            com.opera.android.browser.Browser.UrlOrigin cardType =
                    getViewType() == CARD_TYPE_1 || getViewType() == CARD_TYPE_2
                    ? com.opera.android.browser.Browser.UrlOrigin.RelatedCard : null;
            listener.onResult(article, cardType);
        }
        NewsFeedBackend manager = feedManager;
        manager.getClass();
        // The backend records a click only for reportable articles.
        if (article instanceof com.opera.android.news.newsfeed.ReportableArticle)
        {
            manager.onArticleClicked(article);
        }
        // setSelected(true) is true when the article already has entries or extra entries, so
        // details load only for a loadable card that has no content yet.
        if (isLoadable() && !setSelected(true))
        {
            loading = true;
            final NewsFeedCallbacks callback = new NewsFeedCallbacks(this);
            feedManager.loadDetails(article, callback);
        }
    }

    @Override
    public final void reportFollow()
    {
        // Without a publisher the report is skipped silently; reportUnfollow and openPublisher
        // follow the same rule.
        final PublisherInfo info = article.publisher;
        if (info == null)
        {
            return;
        }
        feedManager.reportPublisherClick(info);
    }

    @Override
    public final void reportUnfollow()
    {
        final PublisherInfo info = article.publisher;
        if (info == null)
        {
            return;
        }
        feedManager.reportPublisherDismissed(info);
    }

    @Override
    public final void openPublisher()
    {
        final PublisherInfo info = article.publisher;
        if (info == null)
        {
            return;
        }
        NewsFeedBackend manager = feedManager;
        // The recommendation is tracked before the detail page opens with the origin stored in the
        // publisher's feedback info.
        manager.feedTracker.trackFollowRecommendation(info, null);
        manager.openPublisherDetail(info, info.feedbackInfo.origin);
    }

    @Override
    public final void setFollowStateListener(@Nullable OnStateChangedListener2 menuListener)
    {
        PublisherInfo info = article.publisher;
        if (info == null)
        {
            return;
        }
        // The listener must be an ArticleCardViewHolder or null; null clears the view and
        // unregisters this card from changes for its publisher's type. Without a publisher,
        // nothing is stored or registered.
        cardView = (ArticleCardViewHolder) menuListener;
        NewsFeedBackend manager = feedManager;
        PublisherType type = info.type;
        if (menuListener != null)
        {
            manager.addPublisherListener(this, type);
        } else
        {
            manager.removePublisherListener(this, type);
        }
    }

    @Override
    public final void onFollowStateChanged()
    {
        loadOnAttach = true;
    }

    public boolean isLoadable()
    {
        return condition != null && condition.isAvailable();
    }

    @Nullable
    public String getCardTypeName()
    {
        // Types 5 and 6 map to "normal", the two PublisherImageItem types map to "multi_image",
        // and all other types map to null.
        int type = getViewType();
        if (type != CARD_TYPE_5 && type != CARD_TYPE_6)
        {
            return type == PublisherImageItem.TYPE_N || type == PublisherImageItem.TYPE_MEDIA_LOGO
                   ? "multi_image" : null;
        }
        return "normal";
    }

    @Nullable
    public final String buildCardJson (@NonNull String cardView)
    {
        // Produces JSON only for named card types. For example, type 5 with cardView "list" gives
        // {"card_type":"normal","card_view":"list"}. An unnamed type or a JSONException gives
        // null.
        String cardTypeName = getCardTypeName();
        if (TextUtils.isEmpty(cardTypeName)) {
            return null;
        }
        JSONObject mCardDataJson = new JSONObject();
        try {
            mCardDataJson.put("card_type", cardTypeName);
            mCardDataJson.put("card_view", cardView);
        } catch (JSONException e) {
            return null;
        }
        return mCardDataJson.toString();
    }

    public final boolean isFollowable()
    {
        // Only the four types that getCardTypeName names can be followable. Even then, the
        // publisher must allow a follow card and must not already be followed in its type's feed.
        int type = getViewType();
        if (type != CARD_TYPE_5 && type != CARD_TYPE_6
            && type != PublisherImageItem.TYPE_N && type != PublisherImageItem.TYPE_MEDIA_LOGO)
        {
            return false;
        }
        final PublisherInfo info = article.publisher;
        return info != null && info.enableFollowCard &&
               !FeedItem2.getNewsFeedBackend().getPublisherFeed(info.type).isFollowing(info);
    }

    public boolean isInterestCard()
    {
        return getViewType() == CARD_TYPE_11;
    }

    @Override
    public final boolean setSelected(boolean selected)
    {
        // Reports whether content is present: true when content has entries, and when selected is
        // true, non-empty extra entries also count. For example, no entries and two extra entries
        // give false for false and true for true.
        NewsArticle article = this.article;
        ArticleContent content = article.content;
        if (content != null && !content.entries.isEmpty())
        {
            return true;
        } else if (selected)
        {
            ArticleContent areas = this.article.content;
            if (areas != null)
            {
                List list = areas.extraEntries;
                if (list != null && !list.isEmpty())
                {
                    return true;
                }
            }
        }

        return false;
    }

    @Nullable
    @Override
    public final String getThumbnailUrl(int width, int height)
    {
        return feedManager.imageUrlBuilder.build(article.thumbnailUri, width, height);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Items are equal only within the same concrete class and with equal articles; hashCode
        // uses the article's hash, which agrees with this rule.
        return obj != null && obj.getClass() == this.getClass() &&
               ((NewsCardItem) obj).article.equals(article);
    }

    @Override
    public final void onPublishersChanged(@NonNull Set<PublisherInfo> followed)
    {
        final PublisherInfo sender = article.publisher;
        if (sender == null)
        {
            return;
        }
        boolean userFollowing = false;

        // Linear search of the followed set by equality, stopping at the first match.
        for (PublisherInfo p : followed) {
            if (!sender.equals(p)) {
                continue;
            }

            userFollowing = true;
            break;
        }
        ArticleCardViewHolder card = cardView;
        if (card != null)
        {
            // The view is updated first, then the followed flag on the PublisherInfo object that
            // the article holds.
            card.onChanged(userFollowing);
        }
        sender.state.followed = userFollowing;
    }

    @Override
    @NonNull
    public final FeedItem2 getItem()
    {
        return this;
    }

    @NonNull
    @Override
    public final String getTitle()
    {
        return article.title;
    }

    @Override
    public int hashCode()
    {
        return article.hashCode();
    }

    @Override
    public final boolean hasContent()
    {
        return setSelected(true);
    }

    @Override
    public final boolean isLoading()
    {
        return loading;
    }

    @Override
    public final void addListener(@NonNull FeedLoadListener2 listener)
    {
        listeners.add(listener);
    }

    @Override
    public final void removeListener(@NonNull FeedLoadListener2 listener)
    {
        listeners.remove(listener);
    }

    @Override
    public final void onHidden()
    {
        FeedbackTracker tracker = feedManager.feedTracker;
        tracker.getClass();
        // Removes the article's id from the tracker's article cache when the card is hidden.
        String artId = article.feedInfo.articleId;
        tracker.articleCache.remove(artId, false);
    }

    @Override
    public void onShown()
    {
        // shown drives isVisible until clearShown resets it.
        shown = true;
        NewsFeedBackend manager = feedManager;
        NewsArticle a = article;
        manager.onArticleShown(a);
        // The podcast report needs both the flag and an actual podcast on the article.
        if (hasPodcast)
        {
            Podcast podcast = a.podcast;
            if (podcast != null)
            {
                report(ClickReportType.PODCAST_BUTTON_IN_ARTICLE_CARD, podcast.getId());
            }
        }
        if (showCityGuide)
        {
            // The city-confirm report repeats on every showing. The stored display count grows by
            // one per item, the first time that item is shown, for example from 2 to 3.
            report(ClickReportType.CITY_CONFIRM_CARD, FeedItem2.getNewsFeedBackend().getCurrentCityId());
            if (!cityGuideShown)
            {
                cityGuideShown = true;
                PrefFile.MmkvPreferences mmkv = App.prefsFor(PrefFile.NEWSFEED);
                String key = "city_change_guide_display_count";
                int total = mmkv.getInt(key, 0) + 1;
                PrefFile.MmkvPreferences.MmkvEditor editor = mmkv.new MmkvEditor();

                editor.putInt(key, total);
                editor.commitChanges(true);
            }
        }
        // A card whose follow button was used refreshes its follow state each time it is shown.
        if (loadOnAttach)
        {
            loadAsync(new PinListener(this, 0));
        }
    }

    @Override
    public final void loadAsync(@NonNull Consumer2<Boolean> consumer)
    {
        final PublisherInfo author = article.publisher;
        if (author == null)
        {
            // Without a publisher, the consumer is never called.
            return;
        }
        Consumer2 syncCB = new ToggleCallback(consumer, author, 1);
        NewsFeedBackend manager = feedManager;
        manager.getClass();
        manager.getPublisherFeed(author.type).queryFollowing(author, syncCB);
    }

    @Override
    public final void setFollowing(@NonNull Consumer2<Boolean> consumer, final boolean like)
    {
        PublisherInfo author = article.publisher;
        if (author == null)
        {
            return;
        }
        // The consumer must be a LikeStateCallback. The like flag is passed as the follow request
        // itself, and LikeCallback relays the outcome.
        LikeCallback likePreserved = new LikeCallback(this, (LikeStateCallback) consumer, author);
        feedManager.followPublisher(author, like, likePreserved, true);
    }

    public NewsCardItem(int type, @NonNull NewsFeedBackend feedManager, @NonNull NewsArticle article,
                        @Nullable Availability condition, @Nullable FeedItem2.Listener itemListener,
                        @Nullable ResultCallback2 clickListener)
    {
        // A publishTime of 0 or less leaves publishedDate null; for example, 90 gives a Date at
        // 90000 ms.
        super(type);
        this.article = article;
        this.feedManager = feedManager;
        // publish time is stored in seconds
        publishedDate = article.publishTime > 0L ? new Date(article.publishTime * 1000L) : null;
        this.condition = condition;
        this.clickListener = clickListener;
        this.itemListener = itemListener;
    }
}

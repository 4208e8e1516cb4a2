/*
 * Carries a news-article push notification action through its whole life. The constructor reads
 * and validates the article fields from a Bundle. toBundle writes them back under the same keys.
 * writeTo and readBundle store them as a versioned binary stream, and readBundle rebuilds a Bundle
 * for the constructor. execute opens a clip view when a clip id is present, or otherwise opens the
 * article in a foreground browser tab with optional podcast actions. buildBrowserTab adds a
 * synthesized article to the backend's top-article list when the backend has no cached copy.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.opera.android.App
import com.opera.android.BaseFragment
import com.opera.android.EventDispatcher2
import com.opera.android.browser.BackDestInfo
import com.opera.android.browser.BrowserNavigation
import com.opera.android.news.newsfeed.FeedConfig
import com.opera.android.news.newsfeed.FeedbackPublisherInfo
import com.opera.android.news.newsfeed.NewsArticle
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.podcast.model.Podcast
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.URL

/**
 * Fields mirror the Bundle keys read in the constructor and written by toBundle and writeTo;
 * besides relatedItems, only reader_mode_url and news_bar are mutable.
 */
open class NewsArticleAction : NotificationAction {

    val context: Context
    val clipId: String
    val newsId: String
    val article_id: String
    val final_url: URL
    var reader_mode_url: URL?
    val thumbnailUrl: URL?
    val openType: ArticleOpener.OpenType
    val hint_text: String
    val hint_scroll_pos: Int
    val backDest: String
    var news_bar: Boolean
    val publisherInfo: PublisherInfo?
    val source: String
    val timestamp : Long
    val title: String
    val footer: String
    val newsfeedType: String
    val dedupPrefix: String?
    val podcast: Podcast?
    val openPodcastDetail: Boolean
    val autoPlayPodcast: Boolean
    /** The related articles the push popup shows, once loaded (TaskRunnable6 kind 1); taken items are removed. */
    @JvmField
    var relatedItems: java.util.ArrayList<com.opera.android.news.newsfeed.NewsArticle>? = null

    /**
     * Throws IllegalArgumentException when the article id is null or empty, or when the final url
     * is missing, empty or malformed; every other field falls back to a default.
     */
    constructor(context : Context, data : Bundle) : super(data) {
        this.context = context
        // An empty clip id is the default and sends execute down the browser-tab path.
        this.clipId = data.getString("show_clip_id", "")
        val articleId = data.getString("show_article_article_id")
        if (articleId.isNullOrEmpty()) {
            throw IllegalArgumentException("Article id empty or missing")
        }
        article_id = articleId
        // Missing, empty and malformed values all come back null from readUrl, so all three reject
        // the action.
        final_url = readUrl(data, "show_article_final_url")
                ?: throw IllegalArgumentException("Final url is invalid or missing")
        newsId = data.getString("show_article_news_id", "")
        title = data.getString("show_article_title", "")
        val reader_mode_url_string = data.getString("show_article_reader_mode_url")
        // An empty string counts as missing, which matters after a stream round trip because
        // writeTo stores a null reader-mode url as "".
        if (reader_mode_url_string.isNullOrEmpty()) {
            reader_mode_url = null

            // Without an explicit reader-mode url, build one from the news id for the news feed.
            if (newsId.isNotEmpty() && feedMode == FeedMode.NewsFeed) {
                // When the store has no hosts, reader_mode_url stays null and the article opens
                // without a reader-mode url.
                val hosts = NewsFeedStore(context).hosts
                if (hosts != null) {
                    val urlBuilder = UrlBuilder.buildReaderModeUrl(newsId, hosts.articleDetailUrl,
                            NewsFeedStore.loadCategoryFeatures())
                    reader_mode_url = UrlUtils.toUrl(urlBuilder.toString())
                }
            }
        }
        else {
            reader_mode_url = UrlUtils.toUrl(reader_mode_url_string)
        }
        // The extra reader-mode parameters go onto both an explicit url and a built one; a
        // non-empty title is passed to the builder as a flag.
        if (reader_mode_url != null) {
            val newsStore = NewsFeedStore(context)
            val readerModeUrl = UrlBuilder.appendReaderModeParams(Uri.parse(reader_mode_url.toString()),
                    newsStore, title.isNotEmpty())
            reader_mode_url = UrlUtils.toUrl(readerModeUrl.toString())
        }
        thumbnailUrl = readUrl(data, "show_article_thumbnail_url")
        // The value may be null when the key is absent; fromString decides the fallback.
        openType = ArticleOpener.OpenType.fromString(data.getString("show_article_open_type"))
        hint_text = data.getString("show_article_hint_text", "")
        // Values 0 to 100 are kept, and anything else becomes 80, including the -1 used when the
        // key is absent. For example, 40 stays 40, while 150 or -1 gives 80.
        hint_scroll_pos = data.getInt("show_article_hint_scroll_pos", -1).let {
            if (it in 0..100) {
                it
            }
            else {
                80
            }
        }
        // "sd" and "top_news" collapse to an empty destination, which buildBrowserTab turns into a
        // null backDestInfo.
        backDest = data.getString("show_article_back_dest", "").let {
            when (it) {
                "sd", "top_news" -> ""
                else -> it
            }
        }
        news_bar = data.getBoolean("show_article_news_bar")
        source = data.getString("show_article_source", "")
        // An absent timestamp reads as 0, and an absent news_bar flag reads as false.
        timestamp = data.getLong("show_article_timestamp")
        footer = data.getString("show_article_footer", "")
        var publisherInfo: PublisherInfo? = null
        // An IOException while deserializing leaves publisherInfo null silently; any other
        // exception is reported and also leaves it null.
        val publisherInfoBytes = data.getByteArray("show_publisher_info")
        if (publisherInfoBytes != null) {
            try {
                publisherInfo = SerializationUtils.deserialize(
                        publisherInfoBytes) as PublisherInfo?
            }
            catch (e: IOException) {
                // ignore
            }
            catch (e: Exception) {
                ErrorReporter.report(LoggedException(
                        "PublisherInfo#readFrom Exception: ${e.message}"))
            }
        }
        this.publisherInfo = publisherInfo
        // This mutates the deserialized feedback object in place.
        val feedbackInfo: FeedbackPublisherInfo? = this.publisherInfo?.feedbackInfo
        if (feedbackInfo != null) {
            // The feedback publisher id is filled from sourceId only when it is null or empty and
            // sourceId is not.
            if (feedbackInfo.publisherId.isNullOrEmpty() && !sourceId.isNullOrEmpty()) {
                feedbackInfo.publisherId = sourceId
            }
        }
        newsfeedType = data.getString("newsfeed_type", "")
        // dedupPrefix is null when the key is absent, unlike the string fields above, which
        // default to "".
        dedupPrefix = data.getString("newsfeed_dedup_prefix")
        podcast = BundleUtils.getParcelable(data, "show_podcast", Podcast::class.java)
        openPodcastDetail = data.getBoolean("open_podcast_detail")
        autoPlayPodcast = data.getBoolean("auto_play_podcast")
    }

    override fun createIntent(context: Context): Intent {
        return buildIntent(context, 10, "com.opera.android.action.SHOW_NEWS_ARTICLE")
    }

    override fun toBundle(): Bundle {
        // Starts from the base action's bundle so its fields travel with the article fields.
        val data = super.toBundle()
        data.putString("show_article_news_id", newsId)
        data.putString("show_article_article_id", article_id)
        data.putString("show_article_final_url", final_url.toString())
        // A null reader-mode url leaves the key out, so a rebuilt action may derive a fresh one
        // from the news id.
        if (reader_mode_url != null) {
            data.putString("show_article_reader_mode_url", reader_mode_url.toString())
        }
        data.putString("show_article_hint_text", hint_text)
        data.putInt("show_article_hint_scroll_pos", hint_scroll_pos)
        data.putString("show_article_back_dest", backDest)
        data.putString("show_article_open_type", openType.name)
        data.putBoolean("show_article_news_bar", news_bar)
        data.putString("show_clip_id", clipId)
        data.putString("show_article_source", source)
        data.putLong("show_article_timestamp", timestamp)
        data.putString("show_article_title", title)
        thumbnailUrl?.let { data.putString("show_article_thumbnail_url", it.toString()) }
        data.putString("show_article_footer", footer)
        PublisherInfo.putIntoBundle(data, publisherInfo)
        // The podcast flags are written only together with a podcast; without one they read back
        // as false.
        podcast?.let {
            data.putParcelable("show_podcast", it)
            data.putBoolean("open_podcast_detail", openPodcastDetail)
            data.putBoolean("auto_play_podcast", autoPlayPodcast)
        }
        return data
    }

    override fun getActionType(): Int {
        return 4
    }

    override fun execute(): Boolean {
        // A non-empty clip id takes the clip path, and no article tab is opened.
        if (clipId.isNotEmpty()) {
            // When clips are disabled in the feed config, nothing is opened, but the news-bar
            // refresh below still runs and true is returned.
            if (FeedHost.isClipEnabled(App.appState().getNewsFeedBackend().userInfoSync.feedConfig)) {
                EventDispatcher2.dispatchSticky(OpenVideoTabsEvent(VideoTabsFragment.TabType.FOR_YOU))
                val clipId = this.clipId
                val sourceId = this.sourceId
                // If the social navigator is not ready, a tip dialog is shown in place of the clip
                // fragment.
                if (!SocialNavigator.isReady()) {
                    TipDialog.create(App.appContext!!.getString(R.string.tip_title_no_enough_points),
                            App.appContext!!.getString(R.string.tip_content_not_support_for_country), true)
                            .show(null)
                }
                else {
                    DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(
                            Presenter3(clipId, sourceId,
                                    Presenter3.Launch.of(Presenter3.Launch.Source.NEWS_BAR,
                                            null, null, null),
                                    R.string.more_videos_action_bar_title), false))
                }
            }
        }
        else {
            // The tab opens in default mode in the foreground and is dispatched as an event.
            val tab = buildBrowserTab()
            tab.mode = BrowserNavigation.Mode.DEFAULT
            tab.setForeground(true)
            EventDispatcher2.dispatch(tab.build())

            // Podcast actions run only when the podcast v2 flag is on. Opening the detail view
            // takes precedence over autoplay.
            podcast?.let {
                if (FeedConfig.FeedConfigFlag.ENABLE_PODCAST_V2.isEnabled(FeedConfig.PREFS)) {
                    if (openPodcastDetail) {
                        App.podcastManager().openPodcastDetail(it, "news_notification", autoPlayPodcast)
                    }
                    else if (autoPlayPodcast) {
                        App.podcastManager().playPodcast(it, "news_notification", true)
                    }
                }
            }
        }

        // The news-bar refresh is posted to the main thread after showDelay on both paths.
        if (news_bar) {
            val handler = ExecutorHolder.getInstance()
            ThreadUtils.postToMainThreadDelayed(
                    Runnable { handler.refresh(context) },
                    ExecutorHolder.showDelay)
        }

        // Every path returns true, including the case where clips are disabled and nothing is
        // shown.
        return true
    }

    @Throws(IOException::class)
    override fun writeTo(stream: DataOutputStream) {
        super.writeTo(stream)
        // Version 6 must match the checkVersion(6) in readBundle, and every field below must be
        // written in exactly the order readBundle reads it.
        stream.writeInt(6) // version
        stream.writeUTF(newsId)
        stream.writeUTF(article_id)
        stream.writeUTF(final_url.toString())
        // A null url is written as "", which the constructor later treats as absent.
        stream.writeUTF(reader_mode_url?.toString() ?: "")
        stream.writeUTF(hint_text)
        stream.writeInt(hint_scroll_pos)
        stream.writeUTF(backDest)
        stream.writeUTF(openType.name)
        stream.writeBoolean(news_bar)
        stream.writeUTF(clipId)
        stream.writeUTF(source)
        stream.writeLong(timestamp)
        stream.writeUTF(title)
        stream.writeUTF(thumbnailUrl?.toString() ?: "")
        stream.writeUTF(footer)

        val publisherInfo = publisherInfo
        // A length of 0 marks an absent publisher info; readBundle treats any length of 0 or less
        // as none.
        if (publisherInfo == null) {
            stream.writeInt(0)
        }
        else {
            val publisherInfoBytes = SerializationUtils.serialize(publisherInfo)
            stream.writeInt(publisherInfoBytes.size)
            stream.write(publisherInfoBytes)
        }

        try {
            podcast?.let {
                // The podcast is marshalled to bytes through a pooled Parcel, which is recycled
                // before the bytes are written.
                val parcel = Parcel.obtain()
                it.writeToParcel(parcel, 0)
                val podcastBytes = parcel.marshall()
                parcel.recycle()

                stream.writeInt(podcastBytes.size)
                stream.write(podcastBytes)
            } ?: stream.writeInt(0)
        } catch (e: IOException) { }
        // Both flags are always written, even without a podcast, because readBundle always reads
        // them.
        stream.writeBoolean(openPodcastDetail)
        stream.writeBoolean(autoPlayPodcast)
    }

    open fun buildBrowserTab() : BrowserNavigation.Builder {
        // Null urls become "", which is parsed into empty Uris for the synthesized article.
        val readerModeUrl = reader_mode_url?.toString() ?: ""
        val finalUrl = final_url.toString()
        val thumbnail = thumbnailUrl?.toString() ?: ""
        val manager = App.appState().getNewsFeedBackend()
        var header = manager.findArticleById(article_id, null, null, true)

        // If the article isn't in the articles cache, synthesize it.
        if (header == null || !header.inCache) {
            // The flag lives on BrowserNavigation, so once it is set no further reports are made;
            // the single report is sampled at 0.1.
            if (!BrowserNavigation.pushArticleNotCachedReported) {
                BrowserNavigation.pushArticleNotCachedReported = true
                ErrorReporter.reportSampled(LoggedException("Push article not in cache"), 0.1f)
            }
            val feedItemMeta = FeedItemMeta(
                    sourceId,
                    article_id,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
            )
            val emptyUri = Uri.parse("")
            // The synthesized article gets its own copy of the publisher info instead of sharing
            // this action's instance.
            val publisherInfoCopy = publisherInfo?.let { PublisherInfo.copyKeepingFeedback(it, false) }
            header = NewsArticle(
                    title,
                    "",
                    "",
                    source,
                    Uri.parse(thumbnail),
                    openType,
                    Uri.parse(readerModeUrl),
                    Uri.parse(finalUrl),
                    emptyUri,
                    timestamp,
                    "",
                    "",
                    0,
                    0,
                    0,
                    0,
                    null,
                    null,
                    null,
                    null,
                    null,
                    newsId,
                    publisherInfoCopy,
                    0L,
                    feedItemMeta,
                    null,
                    null,
                    RecommendationServices.defaultOptions,
                    0,
                    null,
                    podcast)
            // The article is marked inCache before it is put into the top-article list.
            header.inCache = true
            val articles = listOf(header)
            val cachedArticles = manager.topArticles
            // Removing and then adding moves any entry equal to the header to the end instead of
            // duplicating it.
            cachedArticles.removeAll(articles)
            cachedArticles.addAll(articles)
        }

        val tab = BrowserNavigation.createForArticle(header, null)
        // An empty backDest, including the collapsed "sd" and "top_news", clears backDestInfo.
        if (backDest.isNotEmpty()) {
            tab.backDestInfo = BackDestInfo(backDest, true)
        }
        else {
            tab.backDestInfo = null
        }
        if (hint_text.isNotEmpty()) {
            // Converts the percentage to a fraction; for example, the default 80 becomes 0.8f.
            val scrollFocus = hint_scroll_pos / 100.0f
            ScrollHint(feedMode, backDest, hint_text, scrollFocus)
        }
        return tab
    }

    companion object {
        /** How long the push popup waits for the related articles (relatedItems) to load. */
        const val TIMEOUT_MS = 10_000L

        /** The url under key, or null when it is missing, empty or malformed. */
        private fun readUrl(data: Bundle, key: String): URL? =
                data.getString(key)?.takeIf { it.isNotEmpty() }?.let { UrlUtils.toUrl(it) }

        @Throws(IOException::class)
        fun readBundle(stream: DataInputStream): Bundle {
            // Base fields come first, mirroring writeTo calling super.writeTo before its own
            // fields.
            val bundle = NotificationAction.readBundle(stream)
            StreamUtils.checkVersion(6, stream)
            bundle.putString("show_article_news_id", stream.readUTF())
            bundle.putString("show_article_article_id", stream.readUTF())
            bundle.putString("show_article_final_url", stream.readUTF())
            // Empty strings are stored as they are; the constructor treats an empty url or
            // thumbnail string as missing.
            bundle.putString("show_article_reader_mode_url", stream.readUTF())
            bundle.putString("show_article_hint_text", stream.readUTF())
            bundle.putInt("show_article_hint_scroll_pos", stream.readInt())
            bundle.putString("show_article_back_dest", stream.readUTF())
            bundle.putString("show_article_open_type", stream.readUTF())
            bundle.putBoolean("show_article_news_bar", stream.readBoolean())
            bundle.putString("show_clip_id", stream.readUTF())
            bundle.putString("show_article_source", stream.readUTF())
            bundle.putLong("show_article_timestamp", stream.readLong())
            bundle.putString("show_article_title", stream.readUTF())
            bundle.putString("show_article_thumbnail_url", stream.readUTF())
            bundle.putString("show_article_footer", stream.readUTF())

            var publisherInfoLength = 0
            var publisherInfoBytes: ByteArray?
            try {
                // A failed length read leaves the publisher bytes null, and reading continues with
                // the podcast.
                publisherInfoLength = stream.readInt()
                if (publisherInfoLength > 0) {
                    publisherInfoBytes = ByteArray(publisherInfoLength)
                    stream.readFully(publisherInfoBytes)
                }
                else {
                    publisherInfoBytes = null
                }
            }
            catch (e: IOException) {
                publisherInfoBytes = null
            }
            catch (e: OutOfMemoryError) {
                // A huge length can exhaust memory when the array is allocated; the length is
                // reported and the publisher info is dropped.
                ErrorReporter.report(LoggedException("PublisherInfo#readFrom OOM: $publisherInfoLength"))
                publisherInfoBytes = null
            }
            bundle.putByteArray("show_publisher_info", publisherInfoBytes)

            // The podcast is stored as a length-prefixed marshalled parcel.
            var podcast: Podcast? = null
            try {
                val length = stream.readInt()
                if (length > 0) {
                    val podcastBytes = ByteArray(length)
                    stream.readFully(podcastBytes)
                    // The Parcelable creator is fetched by reflection; if it is not a creator, the
                    // IllegalArgumentException is caught below and reported.
                    val creator = Podcast::class.java.getDeclaredField("CREATOR").get(null)
                            as? Parcelable.Creator<*>
                            ?: throw IllegalArgumentException("Could not access CREATOR field in class "
                                    + Podcast::class.qualifiedName)
                    val parcel = Parcel.obtain()
                    parcel.unmarshall(podcastBytes, 0, length)
                    // Rewinds after unmarshall so that createFromParcel reads from the start of
                    // the bytes.
                    parcel.setDataPosition(0)
                    val value = creator.createFromParcel(parcel)
                    parcel.recycle()
                    podcast = value as Podcast?
                }
            }
            catch (e: RuntimeException) {
                // On any failure the podcast stays null and the bundle still gets a null entry.
                ErrorReporter.report(LoggedException("Podcast#readFrom Exception: ${e.message}"))
            }
            catch (e: Throwable) { }
            bundle.putParcelable("show_podcast", podcast)
            // The two flags follow the podcast block in the same order writeTo wrote them.
            bundle.putBoolean("open_podcast_detail", stream.readBoolean())
            bundle.putBoolean("auto_play_podcast", stream.readBoolean())
            return bundle
        }
    }
}

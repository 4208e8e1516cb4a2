/*
 * Holds an article's ids, urls, display text and feed metadata so it can be passed between
 * components as a Parcelable. It is built from a NewsArticle, from a bare url, or as a copy with
 * replaced urls. writeToParcel and the Parcel constructor must keep the same field sequence, which
 * differs from the main constructor's parameter order: isPushed comes right after shareUrl.
 * matches compares the data to feed entries by ids, while equals and hashCode use only articleId,
 * type, title, isPushed and summary.
 */
package com.opera.android.browser

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.opera.android.news.newsfeed.NewsArticle
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.podcast.model.Podcast
import java.util.Arrays
import unnamed.ArticleEntry
import unnamed.FeedEntry
import unnamed.InstantUrls
import unnamed.ParcelableCompat
import unnamed.PublisherInfoParcelHelper

class ArticleData : Parcelable {
    /**
     * This is empty for data built from a bare url, which then matches only feed entries whose
     * articleId is also empty.
     */
    @JvmField
    val articleId: String
    /**
     * Compared in matches only against NewsArticle entries. It is null for data built from a bare
     * url.
     */
    @JvmField
    val newsId: String?
    @JvmField
    val instaUrl: String
    /**
     * The fragment's onCreate falls back to this url when no usable instant url exists.
     */
    @JvmField
    val articleUrl: String
    @JvmField
    val type: String
    @JvmField
    val title: String
    @JvmField
    val thumbnail: String
    @JvmField
    val shareUrl: String?
    @JvmField
    val sourceName: String?
    @JvmField
    val timestamp: Long
    @JvmField
    val publisherInfo: PublisherInfo?
    @JvmField
    val isPushed: Boolean
    @JvmField
    val requestId: String?
    @JvmField
    val vLabel: String?
    @JvmField
    val identificationUrl: String?
    @JvmField
    val identificationName: String?
    @JvmField
    val isRelated: Boolean
    @JvmField
    val flags: Int
    @JvmField
    val summary: String?
    @JvmField
    val comscoreClientId: String?
    @JvmField
    val supervisedKeywords: List<String>?
    @JvmField
    val podcast: Podcast?
    @JvmField
    val cityName: String?
    @JvmField
    val author: String?

    constructor(
        articleId: String,
        newsId: String?,
        instaUrl: String,
        articleUrl: String,
        type: String,
        title: String,
        thumbnail: String,
        shareUrl: String?,
        sourceName: String?,
        timestamp: Long,
        publisherInfo: PublisherInfo?,
        isPushed: Boolean,
        requestId: String?,
        vLabel: String?,
        flags: Int,
        summary: String?,
        identificationUrl: String?,
        identificationName: String?,
        isRelated: Boolean,
        author: String?,
        comscoreClientId: String?,
        supervisedKeywords: List<String>?,
        podcast: Podcast?,
        cityName: String?
    ) {
        this.articleId = articleId
        this.newsId = newsId
        this.instaUrl = instaUrl
        this.articleUrl = articleUrl
        this.type = type
        this.title = title
        this.thumbnail = thumbnail
        this.shareUrl = shareUrl
        this.sourceName = sourceName
        this.timestamp = timestamp
        this.publisherInfo = publisherInfo
        this.isPushed = isPushed
        this.requestId = requestId
        this.vLabel = vLabel
        this.flags = flags
        this.summary = summary
        this.identificationUrl = identificationUrl
        this.identificationName = identificationName
        this.isRelated = isRelated
        this.author = author
        this.comscoreClientId = comscoreClientId
        this.supervisedKeywords = supervisedKeywords
        this.podcast = podcast
        this.cityName = cityName
    }

    /**
     * A NewsArticle must match on both articleId and newsId, while an ArticleEntry needs only
     * articleId. Any other entry (or null) never matches. TextUtils.equals treats two nulls as equal.
     */
    fun matches(item: FeedEntry?): Boolean {
        if (item is NewsArticle) {
            return TextUtils.equals(articleId, item.ids.articleId) && TextUtils.equals(newsId, item.newsId)
        }
        if (item is ArticleEntry) {
            return TextUtils.equals(articleId, item.articleId)
        }
        return false
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here is the parcel format: the Parcel constructor reads in the same
     * sequence, so adding or moving a field means changing both together. Booleans are written as
     * single bytes, 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(articleId)
        dest.writeString(newsId)
        dest.writeString(instaUrl)
        dest.writeString(articleUrl)
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(thumbnail)
        dest.writeString(shareUrl)
        dest.writeByte(if (isPushed) 1.toByte() else 0.toByte())
        dest.writeString(sourceName)
        dest.writeLong(timestamp)
        // Written as a Serializable, and readPublisherInfo reads it back depending on the API
        // level.
        dest.writeSerializable(publisherInfo)
        dest.writeString(requestId)
        dest.writeString(vLabel)
        dest.writeInt(this.flags)
        dest.writeString(summary)
        dest.writeString(identificationUrl)
        dest.writeString(identificationName)
        dest.writeByte(if (isRelated) 1.toByte() else 0.toByte())
        dest.writeString(author)
        dest.writeString(comscoreClientId)
        dest.writeStringList(supervisedKeywords)
        dest.writeParcelable(podcast, flags)
        dest.writeString(cityName)
    }

    /**
     * Only five fields count, so instances that differ in urls, newsId or other metadata are
     * equal. hashCode hashes exactly these fields to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleData) return false
        val nd = other
        return isPushed == nd.isPushed &&
            articleId == nd.articleId &&
            type == nd.type &&
            title == nd.title &&
            summary == nd.summary
    }

    override fun hashCode(): Int {
        // isPushed is boxed into the array, and Arrays.hashCode combines the element hashes in
        // order, null elements included.
        return Arrays.hashCode(arrayOf(articleId, type, title, isPushed, summary))
    }

    companion object {
        @JvmStatic
        fun fromNewsItem(newsItem: NewsArticle, isRelated: Boolean): ArticleData {
            // Null without extendedFields. optString with a null fallback also gives null when the
            // key is absent.
            val comscoreClientId =
                newsItem.extendedFields?.let { it.json.optString("comscore_client_id", null) }
            // Urls are stored as strings, and the instant url comes from InstantUrls for this
            // item.
            return ArticleData(
                newsItem.ids.articleId,
                newsItem.newsId,
                InstantUrls.forArticle(newsItem), newsItem.url.toString(),
                newsItem.type, newsItem.title,
                newsItem.thumbnailUri.toString(),
                newsItem.shareUri?.toString(),
                newsItem.sourceName,
                newsItem.timestamp,
                newsItem.publisherInfo,
                newsItem.isPushed,
                newsItem.ids.requestId,
                newsItem.vLabel,
                newsItem.flags,
                newsItem.summary,
                newsItem.identificationUrl,
                newsItem.identificationName,
                isRelated,
                newsItem.author,
                comscoreClientId,
                newsItem.extendedFields?.supervisedKeywords,
                newsItem.podcast,
                newsItem.cityName
            )
        }

        /**
         * Article data for a page known only by its online url (a saved offline copy's article): no ids,
         * type or title.
         */
        @JvmStatic
        fun fromNewsItem(url: String, isRelated: Boolean): ArticleData {
            // Both url fields get the same url and timestamp takes the current time. The ids,
            // type, title and thumbnail are empty, flags is 0, isPushed is false, and the optional
            // fields are null.
            return ArticleData(
                "", null, url, url, "", "", "", null, null, System.currentTimeMillis(), null, false, null, null, 0,
                null, null, null, isRelated, null, null, null, null, null
            )
        }

        @JvmStatic
        fun withUrls(data: ArticleData, instantUrl: String?, articleUrl: String?): ArticleData {
            // A null instantUrl or articleUrl keeps the existing value, and every other field is
            // copied as is.
            return ArticleData(
                data.articleId,
                data.newsId,
                instantUrl ?: data.instaUrl,
                articleUrl ?: data.articleUrl,
                data.type,
                data.title,
                data.thumbnail,
                data.shareUrl,
                data.sourceName,
                data.timestamp,
                data.publisherInfo,
                data.isPushed,
                data.requestId,
                data.vLabel,
                data.flags,
                data.summary,
                data.identificationUrl,
                data.identificationName,
                data.isRelated,
                data.author,
                data.comscoreClientId,
                data.supervisedKeywords,
                data.podcast,
                data.cityName
            )
        }

        /**
         * On API 33 and later, the helper reads the value with PublisherInfo's class loader.
         * Earlier versions use readSerializable and turn any exception into null publisher info.
         */
        private fun readPublisherInfo(parcel: Parcel): PublisherInfo? {
            val classLoader = PublisherInfo::class.java.classLoader
            val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PublisherInfoParcelHelper.readPublisherInfo(parcel, classLoader)
            } else {
                try {
                    parcel.readSerializable()
                } catch (e: Exception) {
                    null
                }
            }
            return serializable as PublisherInfo?
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ArticleData> = object : Parcelable.Creator<ArticleData> {
            override fun createFromParcel(parcel: Parcel): ArticleData {
                // Delegates to the Parcel constructor, which reads fields in writeToParcel's
                // order.
                return ArticleData(parcel)
            }

            override fun newArray(size: Int): Array<ArticleData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Named arguments are evaluated in the order written here, which keeps the reads in
     * writeToParcel's sequence even though the parameter order differs. The strings read with !!
     * throw if the parcel holds null there.
     */
    constructor(parcel: Parcel) : this(
        articleId = parcel.readString()!!,
        newsId = parcel.readString(),
        instaUrl = parcel.readString()!!,
        articleUrl = parcel.readString()!!,
        type = parcel.readString()!!,
        title = parcel.readString()!!,
        thumbnail = parcel.readString()!!,
        shareUrl = parcel.readString(),
        isPushed = parcel.readByte().toInt() != 0,
        sourceName = parcel.readString(),
        timestamp = parcel.readLong(),
        publisherInfo = readPublisherInfo(parcel),
        requestId = parcel.readString(),
        vLabel = parcel.readString(),
        flags = parcel.readInt(),
        summary = parcel.readString(),
        identificationUrl = parcel.readString(),
        identificationName = parcel.readString(),
        isRelated = parcel.readByte().toInt() != 0,
        author = parcel.readString(),
        comscoreClientId = parcel.readString(),
        supervisedKeywords = parcel.createStringArrayList(),
        podcast = ParcelableCompat.readParcelable(parcel, Podcast::class.java.classLoader, Podcast::class.java),
        cityName = parcel.readString()
    )
}

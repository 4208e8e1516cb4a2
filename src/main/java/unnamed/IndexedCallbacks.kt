/*
 * Groups unrelated callback behaviours in one class, where the constructor's id picks which branch
 * of apply runs, while the other interface methods and the companion helpers ignore it. The
 * companion maps small integer codes to push provider numbers and names, short names and source
 * names, throwing NullPointerException for any code outside its table. Other helpers trim a store
 * after an insert, build a set that holds its members weakly and wrap one scope in a fixed set.
 * The attach listener prefetches an article's page when its item is attached and releases that
 * page on detach, and the prefetchedUrls map links the two paths.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.text.TextUtils
import com.google.android.gms.internal.atv_ads_framework.zzcv
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.opera.android.browser.ReaderModeRules
import com.opera.android.news.newsfeed.Article
import com.opera.android.news.newsfeed.FeedConfig
import com.opera.android.recommendations.newsfeed_adapter.ArticleItem
import com.opera.android.recommendations.newsfeed_adapter.ArticleViewHolder
import com.opera.android.startpage.framework.ItemAdapter
import java.io.IOException
import java.util.Collections
import java.util.WeakHashMap

/**
 * Callbacks whose behaviour is selected by [id].
 */
class IndexedCallbacks(val id: Int) : Transforms.Mapper, Continuation<Any?, Any?>, ValueMapper,
    ItemAdapter.AttachListener, EventStore.CursorFunction, ItemConsumer, ResultCallback {

    /**
     * Ignores both arguments and always fixes the id at 3, which apply handles like any id other
     * than 8 or 11.
     */
    constructor(options: Subscriber.Options, environment: Environment) : this(3)

    companion object {
        @JvmStatic
        fun pushProviderFromValue(value: Int): Int {
            // Scans the codes from IntEnums.values(5) and returns the first whose
            // pushProviderValue equals value; since that table maps 1 to 5 onto themselves, value
            // 3 gives 3, and any scanned code outside 1 to 5 makes pushProviderValue throw.
            for (provider in IntEnums.values(5)) {
                if (pushProviderValue(provider) == value) {
                    return provider
                }
            }
            // 0 is the not-found result and is never a code that pushProviderValue accepts.
            return 0
        }

        @JvmStatic
        fun shortName(value: Int): String {
            // Codes 1 to 29 each map to a fixed short string; any other code, including 0, throws
            // NullPointerException rather than returning a default.
            return when (value) {
                1 -> "gdsc"
                2 -> "gfa"
                3 -> "gif"
                4 -> "gipcff"
                5 -> "gmav"
                6 -> "gudu"
                7 -> "hac"
                8 -> "hfa"
                9 -> "hdac"
                10 -> "hdai"
                11 -> "hfac"
                12 -> "hfai"
                13 -> "hfcc"
                14 -> "hfns"
                15 -> "occ"
                16 -> "ofc"
                17 -> "os"
                18 -> "osc"
                19 -> "vc"
                20 -> "vlc"
                21 -> "sc"
                22 -> "slc"
                23 -> "stc"
                24 -> "ta"
                25 -> "tca"
                26 -> "tcc"
                27 -> "tco"
                28 -> "tlc"
                29 -> "tr"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun sourceName(value: Int): String {
            // Valid codes are 1 to 12; anything else throws NullPointerException.
            return when (value) {
                1 -> "unknown"
                2 -> "facebook"
                3 -> "audio"
                4 -> "routing"
                5 -> "download"
                6 -> "lock_screen"
                7 -> "shortcut"
                8 -> "ads"
                9 -> "mini_activity"
                10 -> "push_notification"
                11 -> "appsflyer"
                12 -> "dark_mode"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun pushProviderValue(provider: Int): Int {
            // An identity mapping over 1 to 5, so it only validates the code; codes out of range
            // throw.
            return when (provider) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                else -> throw NullPointerException()
            }
        }

        /**
         * Inserts [entry] and then removes the oldest entries beyond [maxCount].
         */
        @JvmStatic
        suspend fun insertAndTrim(store: EntryStore, entry: Entry, maxCount: Int) {
            store.insert(entry)
            // Counts after the insert so the new entry is included: with maxCount 10 and 12 stored
            // rows, excess is 2 and the two oldest rows are deleted; the Long count is narrowed
            // with toInt.
            val excess = store.count().toInt() - maxCount
            // Zero or negative excess means the store is within its limit, so no delete is issued.
            if (excess <= 0) {
                return
            }
            store.deleteOldest(excess)
        }

        @JvmStatic
        fun sizeOf(tag: Int, first: Int, second: Int): Int {
            return zzcv.zzx(tag) + first + second
        }

        @JvmStatic
        fun newWeakSet(): MutableSet<Any> {
            // Members are held as WeakHashMap keys, so an object drops out of the set once nothing
            // else references it; the set is not synchronized.
            return Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
        }

        @JvmStatic
        fun pushProviderName(provider: Int): String {
            // Uses the same codes 1 to 5 as pushProviderValue; other codes throw
            // NullPointerException.
            return when (provider) {
                1 -> "FIREBASE"
                2 -> "NEWSFEED"
                3 -> "MIPUSH"
                4 -> "OPUSH"
                5 -> "HMS"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun fixedOf(scope: Scope): ScopeSet.Fixed {
            // Collections.singleton is immutable, so the Fixed set holds exactly this one scope.
            val set = Collections.singleton(scope)
            return ScopeSet.Fixed(set)
        }
    }

    override fun apply(o: Any?): Any? {
        return when (id) {
            // Id 8 unwraps a ValueHolder; an argument of the wrong type throws ClassCastException.
            8 -> (o as ValueHolder).value
            // Id 11 selects each transport context that has at least one event, once per context
            // because of distinct, and hands the cursor to CursorMappers(6).
            11 -> EventStore.withCursor(
                (o as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                ),
                CursorMappers(6)
            )
            else -> com.applovin.impl.d3.i(o as com.applovin.impl.y4)
        }
    }

    @Throws(ImageDecodeException::class)
    fun decodeBitmap(length: Int, data: ByteArray): Bitmap? {
        try {
            // Malformed data is rethrown with both the given length and the real array size in the
            // message, so a mismatch such as length 500 for a 200-byte array shows up.
            return BitmapDecoder.decode(length, data)
        } catch (e: MalformedDataException) {
            throw ImageDecodeException(
                "Could not decode image data with BitmapFactory. (data.length = " + data.size +
                    ", input length = " + length + ")", e
            )
        } catch (e: IOException) {
            // I/O failures are wrapped without an extra message, so callers only need to handle
            // ImageDecodeException.
            throw ImageDecodeException(e)
        }
    }

    override fun onAttachChanged(item: StartPageItem, attached: Boolean) {
        // Items other than ArticleItem are ignored on both attach and detach.
        if (item is ArticleItem) {
            if (attached) {
                val article = item.article
                val cache = PageCache.getInstance()
                var url: String?
                if (!FeedConfig.isPrefetchEnabled()) {
                    // With prefetch disabled url stays null, so nothing is recorded in
                    // prefetchedUrls.
                    url = null
                } else {
                    val originalUrl = article.originalUrl.toString()
                    val readerAllowed = Article.hasFlag(article.flags, 2)
                    // Pages that reader mode supports are prefetched through the reader URL, and
                    // all others through the display URL.
                    url = if (ReaderModeRules.isSupported(originalUrl, article.contentType, readerAllowed)) {
                        ReaderUrls.build(article)
                    } else {
                        article.displayUrl.toString()
                    }
                    // Defer until the cache loader is ready, otherwise prefetch right away
                    if (!cache.loader.isReady()) {
                        // The deferred call carries the computed url, and that same url is
                        // recorded below even though no prefetch has run yet.
                        val call = DeferredCall(1, cache, url)
                        cache.pendingTasks.enqueue(call)
                    } else {
                        // The url returned by prefetch replaces the computed one and becomes the
                        // value that release later gets.
                        url = cache.prefetch(url)
                    }
                }
                // Only non-empty urls are recorded, so a detach with no recorded url releases
                // nothing.
                if (!TextUtils.isEmpty(url)) {
                    ArticleViewHolder.prefetchedUrls.put(item, url)
                }
            } else {
                // The entry is removed before release, so a second detach of the same item finds
                // nothing to release.
                val url = ArticleViewHolder.prefetchedUrls.remove(item)
                if (!TextUtils.isEmpty(url)) {
                    val cache = PageCache.getInstance()
                    cache.release(url)
                }
            }
        }
    }

    override fun invoke(o: Any?) {
        // Only checks the argument type; a non-Subscriber throws ClassCastException and nothing
        // else happens.
        o as Subscriber
    }

    override fun then(task: Task<Any?>): Any? {
        // Ignores the task and always yields -1.
        return -1
    }
}

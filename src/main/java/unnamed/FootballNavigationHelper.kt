/*
 * Implements four unrelated callbacks: card action, football page factory, task completion and
 * object consumer. It also offers static helpers for ratings, offsets, timed keys, one-entry maps
 * and error reports. The instance methods share no state, so each one works on its own.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.recyclerview.widget.RecyclerView
import com.applovin.impl.o4
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.opera.android.App
import com.opera.android.apexfootball.page.FootballPageInfo
import com.opera.android.apexfootball.page.ScoresPageInfo
import com.opera.android.apexfootball.scores.FootballScoresPageFragment
import com.opera.android.recommendations.newsfeed_adapter.RelatedArticlesAdapter
import com.opera.android.recommendations.views.ArticleCardViewHolder
import java.util.HashMap
import java.util.concurrent.TimeUnit

class FootballNavigationHelper : ArticleCardViewHolder.OnCardActionListener, FootballPageFactory,
    OnCompleteListener<String>, ObjectConsumer {

    override fun onCardAction(view: RecyclerView, item: FeedItem2) {
        // Items that are not a RelatedArticleItem pass a null article.
        RelatedArticlesAdapter.onArticlePageExplored(view,
                (item as? RelatedArticlesAdapter.RelatedArticleItem)?.article2)
    }

    override fun createFragment(info: FootballPageInfo): Fragment {
        // Any page info other than ScoresPageInfo fails the cast.
        return FootballScoresPageFragment.newInstance((info as ScoresPageInfo).startTimeOfDay)
    }

    /** An analytics listener event (TrackedEvent is media3's AnalyticsListener, as in AdHelper) whose method does nothing. */
    override fun invoke(value: Any?) {
        value as AnalyticsListener
    }

    override fun onComplete(task: Task<String>) {
        // Marks feedback as sent whether the task succeeded or failed, because the task's result
        // is never read.
        val cookieManager = App.cookieManager(PrefFile.RATE_APPLICATION)
        TransactionRunner.putBoolean(cookieManager, "feedback_score_send", true, true)
    }

    companion object {
        @JvmStatic
        fun toRatingIndex(rating: Int): Int {
            // Values 1 to 4 map to themselves; anything else, including 0, throws
            // NullPointerException.
            return when (rating) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun indexOfValue(value: Int): Int {
            // Returns the first index in 1..7 whose ordinal matches. If none matches it falls back
            // to 1, so 1 is also the answer for unknown values.
            for (index in 1..7) {
                if (TaskJsonCodec.toOrdinal(index) == value) {
                    return index
                }
            }
            return 1
        }

        // Twice the quotient of the first two values, plus the third.
        @JvmStatic
        fun computeOffset(totalSpace: Int, itemSpacing: Int, base: Int): Int {
            // Integer division truncates, so computeOffset(10, 3, 5) gives 3 + 3 + 5 = 11; an
            // itemSpacing of 0 throws ArithmeticException.
            val share = totalSpace / itemSpacing
            return share + share + base
        }

        @JvmStatic
        fun createTimedKey(cacheKey: String?, timeout: Long, timeUnit: TimeUnit): o4 {
            // The timeout is stored in milliseconds, so 2 with SECONDS becomes 2000.
            return o4(cacheKey, timeUnit.toMillis(timeout))
        }

        @JvmStatic
        fun singletonMap(key: String?, value: String?): HashMap<String?, String?> {
            // The returned map is mutable and accepts a null key and a null value.
            val hashMap: HashMap<String?, String?> = HashMap()
            hashMap[key] = value
            return hashMap
        }

        @JvmStatic
        fun reportError(stringBuilder: StringBuilder, featureId: Int, action: String?, message: String?, extra: String?) {
            // The parts are joined with no separators, so 7, "a", "b", "c" gives "7abc".
            stringBuilder.append(featureId)
            stringBuilder.append(action)
            stringBuilder.append(message)
            stringBuilder.append(extra)
            UiUtils.throwIllegalState(stringBuilder.toString())
            // Reached only if throwIllegalState returns, so this method never completes normally.
            throw NullPointerException()
        }
    }
}

/*
 * Turns the match page info restored from saved state into the URL the H5 page loads. buildPageUrl
 * reads the current page info, adds the referrer, then adds locale, country, video and tab query
 * parameters. It appends the raw extra suffix last.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.opera.android.apexfootball.page.MatchDetailPageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class MatchDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val footballDataProvider: FootballDataProvider,
    private val newsfeedSettingsProvider: NewsfeedSettingsProvider,
    private val referrerAppender: ReferrerAppender,
    private val countryProvider: CountryProvider,
) : androidx.lifecycle.ViewModel() {
    /** The form the page's default factory builds (FootballMatchH5PageFragment's by viewModels()). */
    constructor(savedStateHandle: SavedStateHandle) : this(
        savedStateHandle, FootballDataProvider(), NewsfeedSettingsProvider(com.opera.android.App.appContext!!),
        ReferrerAppender(), CountryProvider(),
    )

    /**
     * Construction throws if the saved state holds no page info under football_page_info.
     */
    val pageInfoFlow = MutableStateFlow(
        savedStateHandle.get<MatchDetailPageInfo>("football_page_info")!!
    )

    /** The page shown; the H5 page reloads whenever it changes. */
    val pageInfoState = pageInfoFlow.asStateFlow()

    suspend fun buildPageUrl(): String {
        val pageInfo = pageInfoFlow.value
        val baseUrl = footballDataProvider.formatTime(pageInfo.matchId)
        val urlBuilder = Uri.parse(referrerAppender.appendReferrer(baseUrl))
            .buildUpon()
        // Without locale params, the language, country and uid parameters are all skipped.
        newsfeedSettingsProvider.localeParams?.let {
            urlBuilder.appendQueryParameter("language", it.language)
            urlBuilder.appendQueryParameter("country", it.country)
            urlBuilder.appendQueryParameter("uid", it.newsUserId)
        }
        // The country lookup runs on the IO dispatcher; a null result adds no geoip-country-code
        // parameter.
        val country = withContext(Dispatchers.IO) {
            countryProvider.country
        }
        if (country != null) {
            urlBuilder.appendQueryParameter("geoip-country-code", country)
        }
        urlBuilder.appendQueryParameter("video_id", pageInfo.videoId)
        urlBuilder.appendQueryParameter("tab", pageInfo.id)
        // extra is appended unencoded after the query, so extra "#live" yields ...&tab=x#live, and
        // a null extra adds nothing.
        return "${urlBuilder.build()}${pageInfo.extra ?: ""}"
    }
}

package unnamed

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The football network source: each call fetches one resource under the base URL it is given and returns the
 * response text; a failed call throws. The optional argument is the id or query the resource is asked for.
 */
class NetworkDataProvider(private val client: OkHttpClient, private val baseUrl: HttpUrl) {
    suspend fun getScores(date: String?): Any? = get("scores", "date", date)

    suspend fun getSubscribedList(userId: String?): Any? = get("subscriptions", "uid", userId)

    suspend fun getFullEvent(eventId: String?): Any? = get("event", "id", eventId)

    suspend fun getFullTournament(tournamentId: String?): Any? = get("tournament", "id", tournamentId)

    suspend fun getSuggestedTeams(country: String?): Any? = get("teams/suggested", "country", country)

    suspend fun getEventStatus(eventId: String?): Any? = get("event/status", "id", eventId)

    suspend fun getPollQuestions(eventId: String?): Any? = get("poll/questions", "id", eventId)

    suspend fun votePoll(vote: String?): Any? =
        call(Request.Builder().url(url("poll/vote", null, null)).post((vote ?: "").toRequestBody()).build())

    private suspend fun get(path: String, name: String, value: String?): String =
        call(Request.Builder().url(url(path, name, value)).build())

    private fun url(path: String, name: String?, value: String?): HttpUrl {
        val builder = baseUrl.newBuilder().addPathSegments(path)
        if (name != null && value != null) builder.addQueryParameter(name, value)
        return builder.build()
    }

    private suspend fun call(request: Request): String = withContext(Dispatchers.IO) {
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${request.url}")
            response.body?.string() ?: ""
        }
    }
}

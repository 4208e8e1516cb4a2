/*
 * Sends analytics events as background HTTP requests. report hands sendReport to the dispatcher
 * and only logs a failure; it does not pass it back to the caller. sendReport checks the settings
 * flag, then builds a query URL from the API base URL, settingsId, event code, referrer and event
 * data, and sends it.
 */
package unnamed

class AnalyticsReporter(
    private val analyticsApi: AnalyticsApi,
    private val settingsService: SettingsService,
    private val dispatcher: TaskDispatcher,
    private val logger: SdkLogger,
) : AnalyticsService {
    override fun report(eventType: AnalyticsEventType, settingsId: String, eventData: String?) {
        dispatcher
            .dispatch { sendReport(eventType, settingsId, eventData) }
            .onFailure { error ->
                logger.error("Request failed", error)
            }
    }

    private fun sendReport(eventType: AnalyticsEventType, settingsId: String, eventData: String?) {
        // Requires settings to be loaded, because the !! throws otherwise; when analytics is
        // disabled nothing is sent.
        if (settingsService.settings!!.data.analyticsEnabled.not()) {
            return
        }
        val sessionId = DateTime().timestamp()
        // Timestamp followed by a random suffix, so the request is never served from a cache
        val cacheBuster = "$sessionId${RandomSource.defaultRandom.nextInt(0, 10000)}"
        val url = buildString {
            append(analyticsApi.urlResolver.baseUrl())
            append("/uct?v=1&sid=")
            append(settingsId)
            append("&t=")
            append(eventType.code)
            append("&r=")
            append(analyticsApi.referrer)
            append("&abv=")
            // A null eventData becomes an empty abv value, so the parameter is always present.
            append(eventData.orEmpty())
            append("&cb=")
            append(cacheBuster)
        }
        analyticsApi.httpClient.request(url, "", null)
    }
}

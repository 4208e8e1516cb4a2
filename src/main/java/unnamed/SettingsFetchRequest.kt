/*
 * Fetches one settings JSON document through the API client, using the loader's base URL, language
 * and headers.
 */
package unnamed

class SettingsFetchRequest(
    val settingsParams: SettingsLoader,
    val apiVersion: String,
    val settingsId: String,
) : suspend () -> Any? {

    override suspend operator fun invoke(): Any? {
        val api = settingsParams.api
        val language = settingsParams.language
        val headers = settingsParams.buildHeaders()
        // E.g. apiVersion v1, settingsId podcast and language en give
        // baseUrl/settings/v1/podcast/en.json.
        val path = buildString {
            append(api.config.baseUrl())
            append("/")
            append("settings")
            append("/")
            append(apiVersion)
            append("/")
            append(settingsId)
            append("/")
            append(language)
            append(".json")
        }
        return api.client.get(
            path = path,
            headerSelection = headers,
        )
    }

}

/*
 * Loads the settings through the etag cache requester, keyed by language. loadSettings first
 * stores the requested language, so cacheKey gives for example "settings-de". It then fetches,
 * records whether the call counts as a success, and decodes the response body as settings.
 */
package unnamed

import com.usercentrics.sdk.core.settings.SettingsInitializationParameters
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings

class SettingsLoader(
    val api: SettingsApi,
    jsonParser: JsonParser,
    logger: SdkLogger,
    etagCacheStorage: EtagCacheStorage,
    networkStrategy: NetworkStrategy
) : EtagCacheRequester(logger, etagCacheStorage, networkStrategy) {

    var succeeded: Boolean = false
    /**
     * Until the first load, the cache key is "settings-en".
     */
    var language: String = "en"

    override fun cacheKey(): String = "settings-$language"

    suspend fun loadSettings(parameters: SettingsInitializationParameters): UsercentricsSettings {
        // This must run before fetch, because the requester reads cacheKey, which depends on
        // language.
        language = parameters.c
        val request = SettingsFetchRequest(this, parameters.a, parameters.b)
        val ignoreStatus = parameters.e_3
        val response = fetch(ignoreStatus, request)
        // When the status is ignored, the call counts as a success whatever the response code.
        val isSuccess = if (ignoreStatus) true else response.statusCode == 200
        succeeded = isSuccess
        val body = response.body
        val json = JsonProvider.json
        // The body is decoded whatever the status, and a body that is not settings JSON throws
        // here.
        return json.decode(body, SerializerLookup.serializer(json.module, TypeReflection.typeOf(UsercentricsSettings::class.java))) as UsercentricsSettings
    }
}

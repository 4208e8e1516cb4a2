/*
 * Fetches service templates for a language and tenant list through the ETag-cached base class. It
 * decodes the returned string as NewServiceTemplates and returns that object's a field.
 */
package unnamed

import com.usercentrics.sdk.services.api.NewServiceTemplates
import kotlinx.serialization.decodeFromString

class AggregatorTemplateService(
    val api: AggregatorApi,
    json: JsonParser2,
    logger: Logger3,
    etagCacheStorage: EtagCacheStorage,
    networkStrategy: NetworkStrategy
) : EtagCachedService(logger, etagCacheStorage, networkStrategy) {
    var language = "en"

    override fun cacheKey(): String = "aggregator-$language"

    suspend fun fetchTemplates(language: String, tenantIds: List<String>, useOnlyCache: Boolean) = run {
        // cacheKey reads this field, so it is set before the cached load. For example, "de" gives
        // the key "aggregator-de".
        this.language = language
        val body = loadWithCache(useOnlyCache) { api.getTemplates(language, tenantIds) } as String
        JsonConfig.json.decodeFromString<NewServiceTemplates>(body).a
    }
}

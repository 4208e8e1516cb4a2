package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** The feed states that CountryCodeFlow maps to their country codes. */
interface CountryCodeSource {
    suspend fun collect(collector: FlowCollector<FeedState>)
}

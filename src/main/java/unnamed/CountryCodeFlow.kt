/*
 * Turns a stream of FeedState values into CountryCode values: collecting this flow collects the
 * upstream through a mapper that reads the country and language of the authorized domains and
 * emits them.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountryCodeFlow(
    val upstream: CountryCodeSource
) : Flow<CountryCode> {

    override suspend fun collect(collector: FlowCollector<CountryCode>) {
        upstream.collect(
            CountryCodeMapper(collector)
        )
    }

    class CountryCodeMapper(
        val downstream: FlowCollector<CountryCode>
    ) : FlowCollector<FeedState> {

        override suspend fun emit(value: FeedState) {
            // When authorized domains are absent, both parts are null, and a CountryCode of two
            // nulls is still emitted.
            val country = value.authorizedDomains?.country
            val lang = value.authorizedDomains?.language
            downstream.emit(CountryCode(country, lang))
        }
    }
}

/*
 * Turns each upstream value into whether the team-favourites tip was shown, false when the key is
 * unset; every value must be a Preferences, or the cast throws.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.flow.Flow

class BooleanMappedFlow(val baseFlow: Flow<*>): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        baseFlow.collect(BooleanMapCollector(collector))
    }

    class BooleanMapCollector(val collector: FlowCollector<Boolean>) :
        FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            val shown = (value as Preferences).get(FootballPrefKeys.teamFavouritesTipShown) ?: false
            collector.emit(shown)
        }

    }

}

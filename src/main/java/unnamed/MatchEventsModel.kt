/*
 * Wraps a list of match events in one data-class value.
 */
package unnamed

data class MatchEventsModel(val events: List<MatchEvent>)

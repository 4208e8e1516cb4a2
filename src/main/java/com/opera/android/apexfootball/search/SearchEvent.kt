package com.opera.android.apexfootball.search

/** What a football search screen tells its view model (FootballSearchViewModel.sendEvent). */
sealed interface SearchEvent {
    sealed interface Input : SearchEvent {
        /** The text to search for: what the query box holds, or a picked suggestion's text. */
        data class Query(val query: String) : Input
    }
}

package com.opera.android.apexfootball.search

/** What a football search screen asks its view model to do (FootballSearchViewModel.onAction). */
sealed interface SearchAction {
    sealed interface Navigation : SearchAction {
        /** Opens the search page of that name (a SearchPage constant, e.g. "Countries"). */
        data class OpenPage(val page: String) : Navigation
    }
}

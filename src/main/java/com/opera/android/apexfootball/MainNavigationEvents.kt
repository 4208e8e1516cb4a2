package com.opera.android.apexfootball

/** Events the football screens send to the news app's navigation. */
sealed class MainNavigationEvents {
    /** The news updates failed to load. */
    object NewsUpdatesError : MainNavigationEvents()
}

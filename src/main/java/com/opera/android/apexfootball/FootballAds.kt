package com.opera.android.apexfootball

/** The ad spaces of the football screens. */
object FootballAds {
    /** Spaces whose ads go between the items of a list. */
    enum class FootballAdSpace {
        FOOTBALL_SCORES,
    }

    /** Spaces of one ad under a page (none is named by the screens yet). */
    enum class FootballAdSpaceBottom
}

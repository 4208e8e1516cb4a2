/*
 * Scores page descriptor carrying a caller-chosen id, an optional title and a start Date.
 */
package com.opera.android.apexfootball.page

import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScoresPageInfo(
        override val id: String,
        override val title: String?,
        val startTimeOfDay: Date,
) : FootballPageInfo(id, title)

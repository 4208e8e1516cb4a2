package com.opera.android.apexfootball.oscore.data.api.model.tournamentstandings

import com.squareup.moshi.JsonClass

/** The standings of a tournament as the football server sends them: one table per group. */
@JsonClass(generateAdapter = true)
data class TournamentStandings(
    val groups: List<Group>,
)

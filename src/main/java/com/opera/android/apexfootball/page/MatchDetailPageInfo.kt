/*
 * Match detail page descriptor; title is non-null here, and videoId and extra stay mutable after
 * creation.
 */
package com.opera.android.apexfootball.page

import kotlinx.parcelize.Parcelize

@Parcelize
data class MatchDetailPageInfo(
  override val id: String,
  override val title: String,
  val matchId: Long,
  var videoId: String? = null,
  var extra: String? = null,
) : FootballPageInfo(id, title)

/*
 * Suggested teams page descriptor whose id is type.name of its SuggestedTeamsPageType value.
 */
package com.opera.android.apexfootball.page

import kotlinx.parcelize.Parcelize
import unnamed.SuggestedTeamsPageType

@Parcelize
data class SuggestedTeamsPageInfo(
  val type: SuggestedTeamsPageType,
  override val title: String?,
) : FootballPageInfo(type.name, title)

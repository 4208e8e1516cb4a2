/*
 * Search page descriptor whose id is the SearchPage enum name.
 */
package com.opera.android.apexfootball.page

import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchPageInfo(
  val type: SearchPage,
  override val title: String?,
) : FootballPageInfo(type.name, title)

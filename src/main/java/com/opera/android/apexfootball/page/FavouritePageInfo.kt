/*
 * Favourites page descriptor whose id is the FavouritePageType enum name.
 */
package com.opera.android.apexfootball.page

import kotlinx.parcelize.Parcelize

@Parcelize
data class FavouritePageInfo(
  val type: FavouritePageType,
  override val title: String?,
) : FootballPageInfo(type.name, title)

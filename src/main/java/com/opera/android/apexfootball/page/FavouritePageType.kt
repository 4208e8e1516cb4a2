/*
 * Favourites page kinds; @Keep preserves the names used as page ids.
 */
package com.opera.android.apexfootball.page

import androidx.annotation.Keep

@Keep
enum class FavouritePageType { Matches, Tournaments, Teams }

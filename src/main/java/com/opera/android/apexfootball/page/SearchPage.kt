/*
 * Search tab kinds; @Keep preserves the names SearchPageInfo uses as ids.
 */
package com.opera.android.apexfootball.page

import androidx.annotation.Keep

@Keep
enum class SearchPage { All, Teams, Tournaments, Countries }

/*
 * Sealed Parcelable base for page descriptors, each carrying an id and optional title.
 */
package com.opera.android.apexfootball.page

import android.os.Parcelable

sealed class FootballPageInfo(open val id: String, open val title: String?) : Parcelable

package com.opera.android.apexfootball.poko

import unnamed.JsonClass
import unnamed.TabType

/**
 * All three fields are required, so JSON lacking any of them fails to parse.
 */
@JsonClass(generateAdapter = true)
data class DetailTab(
    val title: String,
    val category: String,
    val type: TabType
)

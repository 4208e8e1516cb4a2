/*
 * Describes a country. logoUrl maps to the JSON key logo_url and defaults to null.
 */
package com.opera.android.apexfootball.poko

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Country(
    val continent: String,
    val name: String,
    @Json(name = "logo_url") val logoUrl: String? = null,
)

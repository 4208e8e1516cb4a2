// Stand-in for the Usercentrics consent SDK (not served): where the user is, as country and region codes.
package com.usercentrics.sdk.v2.location.data

import kotlinx.serialization.Serializable

@Serializable
data class UsercentricsLocation(
    val countryCode: String = "",
    val regionCode: String = "",
)

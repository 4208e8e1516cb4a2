// Stand-in for the Usercentrics consent SDK (not served): the consent settings, as the settings JSON holds them.
package com.usercentrics.sdk.v2.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class UsercentricsSettings(
    val categories: List<UsercentricsCategory>? = null,
)

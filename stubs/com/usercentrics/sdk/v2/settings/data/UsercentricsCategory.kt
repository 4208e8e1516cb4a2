// Stand-in for the Usercentrics consent SDK (not served): a consent category.
package com.usercentrics.sdk.v2.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class UsercentricsCategory(
    val categorySlug: String,
    val label: String,
    val isEssential: Boolean = false,
)

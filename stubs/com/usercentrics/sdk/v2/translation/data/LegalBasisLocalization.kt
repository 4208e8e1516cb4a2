// Stand-in for the Usercentrics consent SDK (not served): the translated legal texts, by key.
package com.usercentrics.sdk.v2.translation.data

import kotlinx.serialization.Serializable

@Serializable
data class LegalBasisLocalization(
    val labels: Map<String, String> = emptyMap(),
)

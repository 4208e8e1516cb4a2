// Stand-in for the Usercentrics consent SDK (not served): a service's cookie and storage disclosures.
package com.usercentrics.sdk.v2.settings.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ConsentDisclosureObject(
    val disclosures: List<JsonObject> = emptyList(),
)

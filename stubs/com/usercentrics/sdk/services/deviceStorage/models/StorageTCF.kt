// Stand-in for the Usercentrics consent SDK (not served): the TCF state kept on the device, as JSON.
package com.usercentrics.sdk.services.deviceStorage.models

import kotlinx.serialization.Serializable

@Serializable
data class StorageTCF(
    val tcString: String = "",
    val vendorsDisclosedMap: Map<Int, Boolean> = emptyMap(),
    val acString: String? = null,
)

// Stand-in for the Usercentrics consent SDK (not served): the consents to store, with the TC string they came with.
package com.usercentrics.sdk.v2.consent.data

import com.usercentrics.sdk.UsercentricsServiceConsent

data class SaveConsentsData(
    val consents: List<UsercentricsServiceConsent>,
    val tcString: String?,
)

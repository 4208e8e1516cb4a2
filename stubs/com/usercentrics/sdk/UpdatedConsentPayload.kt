// Stand-in for the Usercentrics consent SDK (not served): the consents after the user changed them.
package com.usercentrics.sdk

data class UpdatedConsentPayload(
    val consents: List<UsercentricsServiceConsent>,
    val tcString: String?,
)

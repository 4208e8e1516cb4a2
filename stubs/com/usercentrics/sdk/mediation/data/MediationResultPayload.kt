// Stand-in for the Usercentrics consent SDK (not served): the consents applied to mediated SDKs.
package com.usercentrics.sdk.mediation.data

data class MediationResultPayload(
    val applied: List<ConsentApplied>,
)

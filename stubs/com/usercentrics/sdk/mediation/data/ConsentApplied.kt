// Stand-in for the Usercentrics consent SDK (not served): how a consent was applied to one mediated SDK.
package com.usercentrics.sdk.mediation.data

data class ConsentApplied(
    val name: String,
    val templateId: String,
    val consent: Boolean,
    val mediated: Boolean,
)

// Stand-in for the Usercentrics consent SDK (not served): the user's consent choice for one service, kept as the user made it.
package com.usercentrics.sdk

data class UsercentricsServiceConsent(
    val templateId: String,
    val status: Boolean,
    val dataProcessor: String,
)

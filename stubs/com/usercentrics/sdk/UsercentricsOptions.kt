// Stand-in for the Usercentrics consent SDK (not served): the options the SDK is started with.
package com.usercentrics.sdk

data class UsercentricsOptions(
    val settingsId: String?,
    val ruleSetId: String,
    val consentMediation: Boolean,
    val cmpId: Int,
)

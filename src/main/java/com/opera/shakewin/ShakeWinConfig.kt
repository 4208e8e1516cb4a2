package com.opera.shakewin

/**
 * What the Shake & Win module is set up with: the host's product code name, the web frontend it
 * loads, the hashed device id, its theme colour and icon, the sign-in web client id and the domains
 * whose pages may use its JavaScript interface.
 */
data class ShakeWinConfig(
    val productCodeName: String,
    val frontendUrl: String?,
    val hashedDeviceId: String?,
    val themeColor: String?,
    val iconUrl: String?,
    val webClientId: String,
    val whitelistedDomains: List<String>,
)

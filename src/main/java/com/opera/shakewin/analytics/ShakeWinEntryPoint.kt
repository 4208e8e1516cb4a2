package com.opera.shakewin.analytics

/** Where the user opened Shake & Win from. */
enum class ShakeWinEntryPoint {
    RedirectFromWeb,
    Notification
}

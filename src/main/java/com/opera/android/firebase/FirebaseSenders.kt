package com.opera.android.firebase

import unnamed.StringIds

/**
 * The Firebase senders whose messages the app handles, each with the string resource that holds
 * its sender id.
 */
object FirebaseSenders {
    enum class Sender(val resId: Int) {
        NEWS_SERVER(StringIds.gcm_defaultSenderId),
        APPSFLYER(StringIds.gcm_appsflyerSenderId)
    }
}

package com.opera.shakewin

/** Entry of the Shake & Win module: whether its component graph is built, and what it asks of the host app. */
object ShakeWin {
    @Volatile
    @JvmField
    var initialized = false

    /** A host-side condition the module checks, such as whether notifications are on. */
    fun interface Condition {
        fun get(): Boolean
    }

    /** The host app's sign-in state. */
    fun interface AppSignIn {
        fun isSignedIn(): Boolean
    }
}

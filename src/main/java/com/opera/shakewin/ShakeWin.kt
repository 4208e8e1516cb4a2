package com.opera.shakewin

/** Entry of the Shake & Win module: what it asks of the host app (ComponentHolder2 holds its graph). */
object ShakeWin {
    /** A host-side condition the module checks, such as whether notifications are on. */
    fun interface Condition {
        fun get(): Boolean
    }

    /** The host app's sign-in state. */
    fun interface AppSignIn {
        fun isSignedIn(): Boolean
    }
}

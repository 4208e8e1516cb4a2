package com.opera.android.ads

/** An ads host whose b() ClickDispatcher6 kind 2 calls on a click (the first commit names it only there). */
interface p {
    fun b()
}

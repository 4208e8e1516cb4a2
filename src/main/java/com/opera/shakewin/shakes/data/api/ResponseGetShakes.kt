package com.opera.shakewin.shakes.data.api

/** The answer of the shake status request: how many free shakes the user used and when the next one comes. */
data class ResponseGetShakes(val result: Status?) {
    /** [nextFreeShakeDate] is in milliseconds since the epoch, null when no free shake is pending. */
    data class Status(val usedFreeShakes: Int, val nextFreeShakeDate: Long?)
}

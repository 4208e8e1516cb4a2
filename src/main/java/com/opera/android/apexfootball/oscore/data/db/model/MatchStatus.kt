package com.opera.android.apexfootball.oscore.data.db.model

/** A match's state as the oscore database stores it, by name. */
enum class MatchStatus {
    NotStarted,
    InProgress,
    Finished,
    Cancelled,
    Interrupted,
    Deleted,
}

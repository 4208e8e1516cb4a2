package com.opera.shakewin.missions.domain.data

import com.squareup.moshi.JsonClass

/** Server settings of one mission type. */
abstract class MissionConfig {
    data class ReadArticle(val durationSeconds: Int) : MissionConfig()

    @JsonClass(generateAdapter = true)
    class SetLocalCity : MissionConfig()
}

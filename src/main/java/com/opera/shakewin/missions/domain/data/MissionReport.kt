/*
 * Models mission-progress reports, one data subclass per user action, each passing a fixed type
 * string and its timestamp to the shared base. Every timestamp defaults to the current time in
 * milliseconds when the report is constructed.
 */
package com.opera.shakewin.missions.domain.data

import com.squareup.moshi.JsonClass

/**
 * Subclasses override timestampMs and pass that same value to the base constructor, so both views
 * agree; type is never a subclass constructor parameter.
 */
abstract class MissionReport(val type: String, open val timestampMs: Long) {
    /**
     * Moshi generates a JSON adapter for each annotated subclass; durationMs is stored as given,
     * with no unit conversion or range check.
     */
    @JsonClass(generateAdapter = true)
    data class ReadArticle(
        val durationMs: Long,
        override val timestampMs: Long = System.currentTimeMillis()
    ) : MissionReport("read_article", timestampMs)

    @JsonClass(generateAdapter = true)
    data class AppStay(
        val durationMs: Long,
        override val timestampMs: Long = System.currentTimeMillis()
    ) : MissionReport("stay_time", timestampMs)

    @JsonClass(generateAdapter = true)
    data class SetLocalCity(
        override val timestampMs: Long = System.currentTimeMillis()
    ) : MissionReport("set_local_city", timestampMs)
    @JsonClass(generateAdapter = true)
    data class PlayVideo(
        val durationMs: Long,
        override val timestampMs: Long = System.currentTimeMillis()
    ) : MissionReport("play_video", timestampMs)

    @JsonClass(generateAdapter = true)
    data class Like(
        val origin: String,
        override val timestampMs: Long = System.currentTimeMillis()
    ) : MissionReport("liking_behaviour", timestampMs)

    @JsonClass(generateAdapter = true)
    data class PostComment(
        override val timestampMs: Long = System.currentTimeMillis()
    ) : MissionReport("post_comment", timestampMs)

    @JsonClass(generateAdapter = true)
    data class SendPost(
        override val timestampMs: Long = System.currentTimeMillis()
    ) : MissionReport("publish_post", timestampMs)

    /**
     * Each type string is written by hand and need not match the class name, as here.
     */
    @JsonClass(generateAdapter = true)
    data class EnableNotificationPermission(
        override val timestampMs: Long = System.currentTimeMillis()
    ) : MissionReport("open_notification", timestampMs)

    @JsonClass(generateAdapter = true)
    data class FootballSubscription(
        val origin: String,
        override val timestampMs: Long = System.currentTimeMillis()
    ) : MissionReport("football_subscription", timestampMs)

    @JsonClass(generateAdapter = true)
    data class LogIn(
        override val timestampMs: Long = System.currentTimeMillis()
    ) : MissionReport("log_in", timestampMs)

}

/*
 * Tracks the read time as a read-article mission only when it reaches the configured duration.
 */
package unnamed

import com.opera.shakewin.missions.domain.data.MissionConfig

class ReadArticleMissionCoroutine(
    val missions: ShakeWinMissions,
    val readTime: Long
) {

    suspend fun invoke() {
        val missions = missions
        val config = missions.configLoader.repository.getMissionConfigs() as Map<*, *>
        // No ReadArticle entry, or one of another type, means nothing is tracked.
        val requiredDuration = (config[MissionType.ReadArticle] as? MissionConfig.ReadArticle)?.durationSeconds ?: return
        // The configured duration is in seconds, the read time in milliseconds.
        if (readTime < requiredDuration * 1000L) {
            // A 30-second duration needs a readTime of at least 30000; 29999 returns here.
            return
        }

        missions.tracker.trackReadArticle(readTime)
    }
}

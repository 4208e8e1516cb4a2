package unnamed

import com.opera.shakewin.missions.domain.data.MissionConfig
import com.opera.shakewin.missions.domain.data.MissionReport

/** Holds the mission settings and queues the mission reports of the signed-in user. */
interface MissionRepository {
    suspend fun report(report: MissionReport)

    suspend fun sendPost(report: MissionReport)

    suspend fun refresh()

    suspend fun clear()

    suspend fun getMissionConfigs(): Map<MissionType, MissionConfig>
}

package unnamed

import com.opera.shakewin.missions.domain.data.MissionConfig
import com.opera.shakewin.missions.domain.data.MissionReport
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Mission settings fetched through [fetchMissions] and mission reports queued as JSON until
 * [uploadReports] accepts them.
 */
class ShakeWinMissionsRepositoryImpl(
    private val fetchMissions: suspend () -> Map<MissionType, MissionConfig>?,
    private val uploadReports: suspend (List<String>) -> Boolean
) : MissionRepository {
    private val adapter = MissionReportAdapterHolder().adapter
    private val lock = Mutex()
    private val uploadLock = Mutex()
    private val queue = ArrayList<String>()
    private var missions: Map<MissionType, MissionConfig> = emptyMap()

    override suspend fun report(report: MissionReport) {
        lock.withLock { queue.add(adapter.toJson(report)) }
    }

    override suspend fun sendPost(report: MissionReport) {
        report(report)
        upload()
    }

    override suspend fun refresh() {
        upload()
        requestMissions()
    }

    /** Forgets the mission settings, so that the next read asks for them again (a report changes their progress). */
    override suspend fun clear() {
        lock.withLock { missions = emptyMap() }
    }

    override suspend fun getMissionConfigs(): Map<MissionType, MissionConfig> {
        if (missions.isEmpty()) requestMissions()
        return missions
    }

    suspend fun requestMissions(): Map<MissionType, MissionConfig> {
        val fetched = fetchMissions() ?: return missions
        onMissionsUpdated(fetched)
        return missions
    }

    suspend fun onMissionsUpdated(updated: Map<MissionType, MissionConfig>?) {
        if (updated == null) return
        lock.withLock { missions = HashMap(updated) }
    }

    private suspend fun upload() {
        uploadLock.withLock {
            val pending = lock.withLock { ArrayList(queue) }
            if (pending.isNotEmpty() && uploadReports(pending)) {
                lock.withLock { queue.subList(0, pending.size.coerceAtMost(queue.size)).clear() }
            }
        }
    }
}

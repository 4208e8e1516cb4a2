/*
 * Sends a post-type mission report through the repository. The repository is cleared only after
 * sendPost returns without throwing.
 */
package unnamed

import com.opera.shakewin.missions.domain.data.MissionReport

class MissionReportSubmitter(
    val repository: MissionRepository
) {
    suspend fun submitMissionReport() {
        val report = MissionReport.SendPost()
        repository.sendPost(report)
        repository.clear()
    }
}

/*
 * Reports a post-comment mission event to the repository and then refreshes the repository.
 */
package unnamed

import com.opera.shakewin.missions.domain.data.MissionReport

/**
 * 上报“发布评论”任务的类
 */
class MissionCommentPoster(
    val repository: MissionRepository
) {

    suspend fun postComment() {
        // 构建默认的发布评论任务上报
        val missionReport = MissionReport.PostComment()
        // 上报任务
        repository.report(missionReport)
        // Refresh runs only after report returns, so a failing report skips it.
        repository.refresh()
    }
}

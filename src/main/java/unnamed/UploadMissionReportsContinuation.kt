package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that uploads the enqueued mission reports of [host].
 */
class UploadMissionReportsContinuation(
    val host: odb
) : suspend (CoroutineScope) -> Unit {
    /**
     * scope is unused here, and all the work is done by host.l.a.a().
     */
    override suspend fun invoke(scope: CoroutineScope) {
        host.l.a.a()
    }
}

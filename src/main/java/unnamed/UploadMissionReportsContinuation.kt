package unnamed

/**
 * Coroutine block that uploads the enqueued mission reports of [host].
 */
class UploadMissionReportsContinuation(
    val host: odb
) : suspend (fi2) -> Unit {
    /**
     * scope is unused here, and all the work is done by host.l.a.a().
     */
    override suspend fun invoke(scope: fi2) {
        host.l.a.a()
    }
}

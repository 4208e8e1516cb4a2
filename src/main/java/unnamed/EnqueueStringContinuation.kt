/*
 * Suspending callable that defers the enqueueString call for the given dao, item and queue id
 * until it is invoked.
 */
package unnamed

class EnqueueStringContinuation(
    private val dao: UploadQueueDao,
    private val item: UploadQueueEntity,
    private val queueId: Int,
) {
    suspend operator fun invoke() {
        UploadQueueDaoDefaults.enqueueString(dao, item, queueId)
    }
}

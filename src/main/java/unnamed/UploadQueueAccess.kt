package unnamed

/** The queries of the missions upload queue (table `upload_queue`); [UploadQueueDao] runs them. */
interface UploadQueueAccess {
    /** Moves the queued reports of user [s1] to user [s]. */
    suspend fun updateUserValue(s: String, s1: String)

    suspend fun insertEntry(entity: UploadQueueEntity)

    /** Queues [entity] and keeps only the newest [i] reports of its user, in one transaction. */
    suspend fun updateEntry(entity: UploadQueueEntity, i: Int)

    /** The oldest queued report of user [s], or null. */
    suspend fun queryById(s: String): UploadQueueEntity?

    /** Drops all but the newest [i] reports of user [s]. */
    suspend fun insertUserValue(s: String, i: Int)

    /** The queued reports of user [s], oldest first. */
    suspend fun queryString(s: String): List<UploadQueueEntity>

    /** Drops the queued reports of user [s]. */
    suspend fun insertString(s: String)
}

/** The body of [UploadQueueAccess.updateEntry], run inside the DAO's transaction. */
object UploadQueueDaoDefaults {
    suspend fun enqueueString(dao: UploadQueueAccess, item: UploadQueueEntity, queueId: Int) {
        dao.insertEntry(item)
        dao.insertUserValue(item.userId, queueId)
    }
}

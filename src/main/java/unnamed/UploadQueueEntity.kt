/*
 * One row of an upload queue: its id, a user id and a string value.
 */
package unnamed

data class UploadQueueEntity(
    val id: Long,
    val userId: String,
    val stringValue: String
)

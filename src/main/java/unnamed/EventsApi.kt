package unnamed

/** The football server's events request, as EventsRepository uses it. */
interface EventsApi {
    suspend fun getEvents(id: Long, secondaryId: Long): Response

    /** An answer: its body, null when the server sent none. */
    interface Response {
        val body: Any?
    }
}

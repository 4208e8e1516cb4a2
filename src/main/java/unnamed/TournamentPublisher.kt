package unnamed

/** Publishes one tournament's updates; the football service keys that observer job by it. */
interface TournamentPublisher {
    /** Gets the outcome of a tournament fetch: an empty string on success, else the failure. */
    interface SubscriptionCallback {
        fun onResult(result: kotlin.Result<String>)
    }
}

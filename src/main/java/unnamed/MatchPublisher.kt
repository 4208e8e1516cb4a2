package unnamed

/** Publishes one match's updates; the football service keys that match's observer job by it. */
interface MatchPublisher {
    /** Gets the outcome of a match fetch: an empty string on success, else the failure. */
    interface SubscriptionCallback {
        fun onResult(result: kotlin.Result<String>)
    }
}

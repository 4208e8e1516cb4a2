package unnamed

/** A request for a list of data from the server. */
interface DataRequest {
    /** Receives the list a request loaded (null when none came). */
    interface Listener {
        fun onListReceived(result: Any?)
    }
}

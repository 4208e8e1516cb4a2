package unnamed

/** An event held back until it can be sent: its key and its parameters. */
class PendingEvent {
    var eventKey: String = ""
    var params: Map<String, String> = emptyMap()
}

package unnamed

class EventHub(val scope: fi2) {
    /**
     * Each hub creates its own channel, and events refers to this same object.
     */
    val eventChannel: kib = p14.d(0, 0, null, 7)
    var job: w3c? = null

    /** The same flow as [eventChannel]. */
    val events: kib = eventChannel
}

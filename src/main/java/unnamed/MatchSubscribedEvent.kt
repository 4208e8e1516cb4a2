package unnamed

/** Posted on the event bus when a match is subscribed to. */
object MatchSubscribedEvent

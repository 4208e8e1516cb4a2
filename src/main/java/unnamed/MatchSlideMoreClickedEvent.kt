package unnamed

/** Posted on the event bus when the more button of the football match slider is clicked. */
object MatchSlideMoreClickedEvent

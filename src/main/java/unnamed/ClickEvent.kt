package unnamed

/** Posted on the event bus when a football control is clicked: where (origin) and which control (target). */
data class ClickEvent(@JvmField val origin: FootballEventOrigin, @JvmField val target: String)

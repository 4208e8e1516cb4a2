package unnamed

/** Turns stored match events back into models. */
interface EventsDbConverter

package unnamed

/** A row of a football scores list: a match, or an ad placed between them (AdItem). */
interface ScoresListItem

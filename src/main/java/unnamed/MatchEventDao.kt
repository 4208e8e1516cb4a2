package unnamed

/** DAO of the oscore database's match events (`oscoreMatchEvent`). */
interface MatchEventDao

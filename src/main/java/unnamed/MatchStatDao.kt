package unnamed

/** DAO of the oscore database's match statistics (`oscoreMatchStat`); the rows are written and read through MatchDao. */
interface MatchStatDao

package unnamed

/** DAO of the oscore database's league tables (`tournament_standing`); standings are read and replaced through TournamentDao. */
interface TournamentStandingDao

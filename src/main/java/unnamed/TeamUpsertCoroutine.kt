package unnamed

// Inserts the team, or updates the stored row with its id.
suspend fun TournamentDaoImpl.upsertTeam(team: TeamEntity2) {
    // The DAO's own upsert: insert the team, or update the row with its id.
    upsertTeam(team)
}

package unnamed

// Delegates to the default insert-or-update implementation for the team.
suspend fun TournamentDaoImpl.upsertTeam(team: TeamEntity2) {
    // Passes this DAO to the shared default insert-or-update logic.
    TournamentStandingDaoDefaults.insertOrUpdateTeam(this, team)
}

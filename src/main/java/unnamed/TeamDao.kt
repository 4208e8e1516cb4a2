package unnamed

/** Access to the football database's `team` table. */
interface TeamDao {
    suspend fun updateTeamNames(id: Long, name: String, shortName: String?)

    suspend fun deleteTeamById(id: Long): Any?

    suspend fun upsertTeam(entity: TeamEntity2)
}

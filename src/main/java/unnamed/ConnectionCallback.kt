package unnamed

class ConnectionCallback(
    private val owner: TeamDaoImpl,
    private val listener: TeamEntity2,
) : (StreamProvider) -> Unit {
    override fun invoke(connection: StreamProvider) {
        listener.run {
            // Inserts the bound entity through the connection given at call time.
            owner.__insertAdapterOfTeamEntity2.insert(connection, this)
        }
    }
}

/*
 * Connection-level function that inserts the captured team entity on the given SQLite connection
 * through the DAO's insert adapter.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class ConnectionCallback(
    private val owner: TeamDaoImpl,
    private val listener: TeamEntity2,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        listener.run {
            owner.__insertAdapterOfTeamEntity2.insert(connection, this)
        }
    }
}

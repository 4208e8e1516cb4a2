/*
 * Deletes the bet row whose betId matches, binding the id as a long and closing the statement even
 * if stepping fails.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class BetDeleter(@JvmField val betId: Int) : (SQLiteConnection) -> Unit {

    override fun invoke(_connection: SQLiteConnection) {
        val statement = _connection.prepare("DELETE FROM `bet` WHERE betId = ?")
        val id = betId.toLong()
        try {
            statement.bindLong(1, id)
            statement.step()
        } finally {
            statement.close()
        }
    }
}

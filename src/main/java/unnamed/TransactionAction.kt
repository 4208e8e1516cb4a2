/*
 * Inserts one MatchPollOptionEntity through the repository's insert adapter, on the connection it
 * is invoked with.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class TransactionAction(
    val repository: MatchPollOptionDaoImpl,
    val entity: MatchPollOptionEntity
) : (SQLiteConnection) -> Unit {

    override fun invoke(db: SQLiteConnection) {
        repository.__insertAdapterOfMatchPollOptionEntity.insert(db, entity)
    }
}

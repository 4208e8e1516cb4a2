package unnamed

/**
 * Inserts one poll option through the DAO's insert adapter on the given database handle.
 */
class TransactionAction(
    val repository: MatchPollOptionDaoImpl,
    val entity: MatchPollOptionEntity
) : (StreamProvider) -> Unit {

    override fun invoke(db: StreamProvider) {
        repository.optionInsertAdapter.insert(db, entity)
    }
}

package unnamed

class BetDeleter(@JvmField val betId: Int) : (StreamProvider) -> Unit {

    override fun invoke(_connection: StreamProvider) {
        val statement = _connection.prepare("DELETE FROM `bet` WHERE betId = ?")
        // The int id is widened because bindLong takes a long.
        val id = betId.toLong()
        try {
            statement.bindLong(1, id)
            statement.execute()
        } finally {
            statement.close()
        }
    }
}

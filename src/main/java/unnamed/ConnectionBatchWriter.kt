package unnamed

class ConnectionBatchWriter(@JvmField val dao: SpeedDialDaoImpl, @JvmField val items: List<Any?>) : (StreamProvider) -> Unit {

    /**
     * All items are inserted through the DAO's insert adapter on the caller's connection.
     */
    override fun invoke(_connection: StreamProvider) {
        dao.insertAdapter.insertAll(_connection, items)
    }
}

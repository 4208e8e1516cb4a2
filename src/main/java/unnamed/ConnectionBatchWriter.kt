/*
 * Inserts the held items as speed-dial entities through the DAO's insert adapter, using the
 * connection it is invoked with.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

internal class ConnectionBatchWriter(@JvmField val dao: SpeedDialDaoImpl, @JvmField val items: List<Any?>) : (SQLiteConnection) -> Unit {

    override fun invoke(_connection: SQLiteConnection) {
        @Suppress("UNCHECKED_CAST")
        dao.__insertAdapterOfSpeedDialEntity.insert(_connection, items as List<SpeedDialEntity>)
    }
}

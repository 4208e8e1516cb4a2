/*
 * Binds a RawMessageHistoryEntry to an insert into raw_message_history, one parameter per column
 * in createQuery's order.
 */
package unnamed

class RawMessageHistoryInsertAdapter(type: Int) : androidx.room.EntityInsertAdapter<RawMessageHistoryEntry>() {
    /**
     * nullif(?, 0) turns an id of 0 into NULL so SQLite assigns one; OR ABORT makes a duplicate id
     * fail the statement.
     */
    override fun createQuery(): String = "INSERT OR ABORT INTO `raw_message_history` (`id`,`message`,`origin`,`receivedTimeMs`) VALUES (nullif(?, 0),?,?,?)"

    override fun bind(
        statement: androidx.sqlite.SQLiteStatement,
        entity: RawMessageHistoryEntry
    ) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.message)
        statement.bindText(3, entity.origin)
        statement.bindLong(4, entity.receivedTimeMs)
    }
}

/*
 * Binds one HistoryEntity to the eleven placeholders of an insert-or-replace into the history
 * table. A row that conflicts on a unique key is replaced rather than rejected.
 */
package unnamed

import androidx.sqlite.SQLiteStatement

class HistoryInsertAdapter(size: Int) : EntityInsertionAdapter<HistoryEntity>(size) {
    override fun bind(statement: SQLiteStatement, entity: HistoryEntity) {
        // Indexes 1 to 11 follow the column order in createQuery; reordering either side shifts
        // values into the wrong columns.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.iconUrl)
        statement.bindText(4, entity.audioUrl)
        val e = entity.source
        // Only source gets an explicit NULL bind when it is missing.
        if (e == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, e)
        }
        statement.bindText(6, entity.categoryId)
        statement.bindText(7, entity.categoryName)
        statement.bindLong(8, entity.duration)
        statement.bindText(9, entity.requestId)
        statement.bindLong(10, entity.currentPositionMs)
        statement.bindLong(11, entity.stopTimeMs)
    }

    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `history` (`id`,`title`,`iconUrl`,`audioUrl`,`source`,`categoryId`,`categoryName`,`duration`,`requestId`,`currentPositionMs`,`stopTimeMs`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    }
}

package unnamed

import androidx.sqlite.SQLiteConnection

/** Reads the options of one poll, in position order (MatchPollDao.getPollOptions). */
class GetPollOptionsQuery(val pollId: Long) : Function1<SQLiteConnection, List<MatchPollOptionEntity>> {
    override fun invoke(connection: SQLiteConnection): List<MatchPollOptionEntity> {
        val statement = connection.prepare(
            "SELECT `id`,`poll_id`,`position`,`title`,`icon_url`,`proportion`,`show_icon_from_client`,`selected` " +
                "FROM `match_poll_option` WHERE `poll_id` = ? ORDER BY `position`"
        )
        try {
            statement.bindLong(1, pollId)
            val options = ArrayList<MatchPollOptionEntity>()
            while (statement.step()) {
                options.add(
                    MatchPollOptionEntity(
                        id = statement.getLong(0),
                        pollId = statement.getLong(1),
                        position = statement.getLong(2).toInt(),
                        title = statement.getText(3),
                        iconUrl = if (statement.isNull(4)) null else statement.getText(4),
                        proportion = statement.getDouble(5).toFloat(),
                        // Booleans are stored as integers, and any nonzero value is true.
                        showIconFromClient = statement.getLong(6).toInt() != 0,
                        selected = statement.getLong(7).toInt() != 0
                    )
                )
            }
            return options
        } finally {
            statement.close()
        }
    }
}

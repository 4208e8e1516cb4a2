/*
 * Implements MatchPollOptionDao over Room for the match_poll_option table. Each query prepares its
 * SQL on a connection from performSuspending, binds arguments by 1-based index, steps the
 * statement and closes it through use. Boolean columns are stored as 1 or 0 and the proportion as
 * a double. Methods that need several statements call the interface's own default body inside
 * performInTransactionSuspending, so those steps commit or roll back together.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

@Suppress("cast_never_succeeds", "unchecked_cast", "useExpressionBody")
public class MatchPollOptionDaoImpl(
  __db: RoomDatabase,
) : MatchPollOptionDao {
  private val __db: RoomDatabase

  internal val __insertAdapterOfMatchPollOptionEntity: EntityInsertAdapter<MatchPollOptionEntity>
  init {
    this.__db = __db
    // Insert adapter for single entities; the column order in the query must match the bind
    // indexes below.
    this.__insertAdapterOfMatchPollOptionEntity = object : EntityInsertAdapter<MatchPollOptionEntity>() {
      // nullif(?, 0) writes NULL for an id of 0, and OR ABORT makes a constraint conflict fail the
      // insert rather than replace the row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `match_poll_option` (`id`,`poll_id`,`position`,`title`,`icon_url`,`proportion`,`show_icon_from_client`,`selected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MatchPollOptionEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.pollId)
        statement.bindLong(3, entity.position.toLong())
        statement.bindText(4, entity.title)
        val _tmpIconUrl: String? = entity.iconUrl
        // bindText takes a non-null string, so a missing icon URL is bound as SQL NULL instead.
        if (_tmpIconUrl == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpIconUrl)
        }
        statement.bindDouble(6, entity.proportion.toDouble())
        // Booleans are written as 1 or 0; the reader treats any non-zero value as true.
        val _tmp: Int = if (entity.showIconFromClient) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.selected) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
      }
    }
  }


  /**
   * Binds proportion, optionId and optionPosition to the three placeholders in that order and runs
   * as a writable transaction; matching no row changes nothing.
   */
  public override suspend fun insertPollOptionProportion(
    optionId: Long,
    optionPosition: Int,
    proportion: Float,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "\n" +
            "        UPDATE match_poll_option \n" +
            "        SET proportion = ? \n" +
            "        WHERE poll_id = ? AND position = ?\n" +
            "    "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindDouble(_argIndex, proportion.toDouble())
      _argIndex++
      _stmt.bindLong(_argIndex, optionId)
      _argIndex++
      _stmt.bindLong(_argIndex, optionPosition.toLong())
      _stmt.step()
    }
  }

  /**
   * Returns every option of the poll in whatever order SQLite yields them, as no ORDER BY is
   * given; an unknown poll yields an empty list.
   */
  public override suspend fun loadPollOptions(pollId: Long): List<MatchPollOptionEntity> {
    val _sql: String = "SELECT * FROM match_poll_option WHERE poll_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, pollId)
        // Column indexes are looked up once by name before the loop; a missing column throws
        // instead of reading the wrong one.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPollId: Int = getColumnIndexOrThrow(_stmt, "poll_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "icon_url")
        val _columnIndexOfProportion: Int = getColumnIndexOrThrow(_stmt, "proportion")
        val _columnIndexOfShowIconFromClient: Int = getColumnIndexOrThrow(_stmt,
            "show_icon_from_client")
        val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "selected")
        val _result: MutableList<MatchPollOptionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MatchPollOptionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPollId: Long
          _tmpPollId = _stmt.getLong(_columnIndexOfPollId)
          val _tmpPosition: Int
          // position is read as a long and narrowed to Int, and proportion is read back as a
          // double and narrowed to Float, matching the entity's fields.
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpIconUrl: String?
          if (_stmt.isNull(_columnIndexOfIconUrl)) {
            _tmpIconUrl = null
          } else {
            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
          }
          val _tmpProportion: Float
          _tmpProportion = _stmt.getDouble(_columnIndexOfProportion).toFloat()
          val _tmpShowIconFromClient: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfShowIconFromClient).toInt()
          _tmpShowIconFromClient = _tmp != 0
          val _tmpSelected: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfSelected).toInt()
          _tmpSelected = _tmp_1 != 0
          _item =
              MatchPollOptionEntity(_tmpId,_tmpPollId,_tmpPosition,_tmpTitle,_tmpIconUrl,_tmpProportion,_tmpShowIconFromClient,_tmpSelected)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Reads the selected flag of the option at the given position and writes nothing; no matching
   * row gives false, and with several matches only the first row counts.
   */
  public override suspend fun updatePollSelection(pollId: Long, optionPosition: Int): Boolean {
    val _sql: String = "SELECT selected FROM match_poll_option WHERE poll_id = ? AND position = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, pollId)
        _argIndex++
        _stmt.bindLong(_argIndex, optionPosition.toLong())
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      }
    }
  }

  /**
   * Runs the interface's default deletePollOptions inside one transaction.
   */
  public override suspend fun deletePollOptions(pollId: Long): Unit =
      performInTransactionSuspending(__db) {
    super@MatchPollOptionDaoImpl.deletePollOptions(pollId)
  }

  /**
   * Deletes every option row of the poll in a writable transaction; an unknown poll deletes
   * nothing.
   */
  public override suspend fun deleteOptionsById(pollId: Long) {
    val _sql: String = "DELETE FROM match_poll_option WHERE poll_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, pollId)
        _stmt.step()
      }
    }
  }

  /**
   * The default replacePollOptions runs in one transaction, so a failure part way leaves the
   * poll's previous options in place.
   */
  public override suspend fun replacePollOptions(pollId: Long,
      options: List<MatchPollOptionEntity>): Unit = performInTransactionSuspending(__db) {
    super@MatchPollOptionDaoImpl.replacePollOptions(pollId, options)
  }

  /**
   * Inserts one row using the adapter's query and bindings, in a writable transaction.
   */
  public override suspend fun insertPollOption(option: MatchPollOptionEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMatchPollOptionEntity.insert(_connection, option)
  }

  /**
   * Saving is delegated to the interface default inside one transaction, so all statements it
   * issues commit together.
   */
  public override suspend fun savePollOption(
    pollId: Long,
    option: Int,
    title: String,
    iconUrl: String?,
    proportion: Float,
    showIconFromClient: Boolean,
  ): Unit = performInTransactionSuspending(__db) {
    super@MatchPollOptionDaoImpl.savePollOption(pollId, option, title, iconUrl, proportion,
        showIconFromClient)
  }

  /**
   * Returns the row id of the option at the given position of the poll, or null when no row
   * matches or the id is NULL; nothing is written.
   */
  public override suspend fun setOptionSelected(pollId: Long, optionId: Int): Long? {
    val _sql: String = "SELECT id FROM match_poll_option WHERE poll_id = ? AND position = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, pollId)
        _argIndex++
        _stmt.bindLong(_argIndex, optionId.toLong())
        val _result: Long?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Rewrites the title, icon URL, proportion and client-icon flag of the row with this id, leaving
   * poll_id, position and selected unchanged; an unknown id updates nothing.
   */
  public override suspend fun updatePollOptionDetails(
    id: Long,
    title: String,
    iconUrl: String?,
    proportion: Float,
    showIconFromClient: Boolean,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "\n" +
            "            UPDATE match_poll_option\n" +
            "            SET title = ?, icon_url = ?, proportion = ?, show_icon_from_client = ?\n" +
            "            WHERE id = ?\n" +
            "            "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, title)
      _argIndex++
      if (iconUrl == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, iconUrl)
      }
      _argIndex++
      _stmt.bindDouble(_argIndex, proportion.toDouble())
      _argIndex++
      val _tmp: Int = if (showIconFromClient) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex++
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Runs the same DELETE as deleteOptionsById, in a writable transaction.
   */
  public override suspend fun removePollOptions(pollId: Long): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM match_poll_option WHERE poll_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, pollId)
      _stmt.step()
    }
  }
}

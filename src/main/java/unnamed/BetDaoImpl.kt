/*
 * Implements BetDao on a Room database for the `bet` table: it inserts with replace, counts rows,
 * reads rows ordered by `order`, deletes by several keys and reads the highest `order`. Each
 * method prepares one statement on a connection handed over by performSuspending, performBlocking
 * or createFlow. It binds arguments by 1-based index, steps the statement and closes it in
 * finally, so the statement is released even when a step throws. Rows come back as BetWithOrder
 * wrapping a BetEntity, with BetOrigin stored as its name text and parsed back by
 * __BetOrigin_readOrdinal.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlinx.coroutines.flow.Flow

public class BetDaoImpl(
  database: RoomDatabase,
) : BetDao {
  /**
   * Every query and write runs against this database; it is assigned once in init.
   */
  private val __db: RoomDatabase

  /**
   * Built in init; binds each BetWithOrder into the 13 placeholders of the insert query.
   */
  private val __insertionAdapterOfBetWithOrder: EntityInsertAdapter<BetWithOrder>
  init {
    __db = database
    this.__insertionAdapterOfBetWithOrder = object : EntityInsertAdapter<BetWithOrder>() {
      // INSERT OR REPLACE deletes any existing row that conflicts on the table's key or unique
      // constraints and writes the new one, instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `bet` (`order`,`betId`,`origin`,`matchId`,`homeTeamName`,`awayTeamName`,`betName`,`oddId`,`oddName`,`oddValue`,`oddDelta`,`handicapSpread`,`header`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BetWithOrder) {
        // Indexes follow the column list in the query: index 1 is the wrapper's `order`, and
        // indexes 2 to 13 come from the wrapped BetEntity.
        statement.bindLong(1, entity.order.toLong())
        statement.bindLong(2, entity.bet.betId.toLong())
        // Origin is stored as the enum's name text, which must stay in step with the strings
        // __BetOrigin_readOrdinal accepts, or reading the row throws.
        statement.bindText(3, when (entity.bet.origin) {
          BetOrigin.Scores -> "Scores"
          BetOrigin.Tips -> "Tips"
        })
        statement.bindLong(4, entity.bet.matchId)
        statement.bindText(5, entity.bet.homeTeamName)
        statement.bindText(6, entity.bet.awayTeamName)
        statement.bindText(7, entity.bet.betName)
        statement.bindText(8, entity.bet.oddId)
        statement.bindText(9, entity.bet.oddName)
        statement.bindFloat(10, entity.bet.oddValue)
        statement.bindFloat(11, entity.bet.oddDelta)
        // Copied to a local so the null check smart-casts it to Float; a null spread is stored as
        // SQL NULL.
        val _tmpHandicapSpread: Float? = entity.bet.handicapSpread
        if (_tmpHandicapSpread == null) {
          statement.bindNull(12)
        } else {
          statement.bindFloat(12, _tmpHandicapSpread)
        }
        statement.bindText(13, entity.bet.header)
      }
    }
  }

  /**
   * Runs writable and in a transaction, so the whole array is written together or not at all.
   */
  public override suspend fun insertBets(bets: Array<BetWithOrder>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertionAdapterOfBetWithOrder.insert(_connection, bets)
  }

  public override suspend fun getBetCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM bet"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) returns one row even for an empty table, so this normally reads 0 from the row
        // itself; the else branch covers a missing row. The Long is narrowed with toInt.
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The returned Flow runs the query when collected and runs it again each time the `bet` table is
   * written.
   */
  public override fun observeBets(): Flow<List<BetWithOrder>> {
    val _sql: String = "SELECT * FROM bet ORDER BY `order`"
    return createFlow(__db, false, arrayOf("bet")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name because SELECT * fixes no positions; a missing column
        // throws.
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfBetId: Int = getColumnIndexOrThrow(_stmt, "betId")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
        val _columnIndexOfMatchId: Int = getColumnIndexOrThrow(_stmt, "matchId")
        val _columnIndexOfHomeTeamName: Int = getColumnIndexOrThrow(_stmt, "homeTeamName")
        val _columnIndexOfAwayTeamName: Int = getColumnIndexOrThrow(_stmt, "awayTeamName")
        val _columnIndexOfBetName: Int = getColumnIndexOrThrow(_stmt, "betName")
        val _columnIndexOfOddId: Int = getColumnIndexOrThrow(_stmt, "oddId")
        val _columnIndexOfOddName: Int = getColumnIndexOrThrow(_stmt, "oddName")
        val _columnIndexOfOddValue: Int = getColumnIndexOrThrow(_stmt, "oddValue")
        val _columnIndexOfOddDelta: Int = getColumnIndexOrThrow(_stmt, "oddDelta")
        val _columnIndexOfHandicapSpread: Int = getColumnIndexOrThrow(_stmt, "handicapSpread")
        val _columnIndexOfHeader: Int = getColumnIndexOrThrow(_stmt, "header")
        val _result: MutableList<BetWithOrder> = mutableListOf<BetWithOrder>()
        while (_stmt.step()) {
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          // Constructor arguments follow BetEntity's parameter order; a NULL spread becomes null,
          // and unknown origin text throws from __BetOrigin_readOrdinal.
          val _item = BetWithOrder(BetEntity(_stmt.getLong(_columnIndexOfBetId).toInt(),__BetOrigin_readOrdinal(_stmt.getText(_columnIndexOfOrigin)),_stmt.getLong(_columnIndexOfMatchId),_stmt.getText(_columnIndexOfHomeTeamName),_stmt.getText(_columnIndexOfAwayTeamName),_stmt.getText(_columnIndexOfBetName),_stmt.getText(_columnIndexOfOddId),_stmt.getText(_columnIndexOfOddName),_stmt.getFloat(_columnIndexOfOddValue),_stmt.getFloat(_columnIndexOfOddDelta),if (_stmt.isNull(_columnIndexOfHandicapSpread)) null else _stmt.getFloat(_columnIndexOfHandicapSpread),_stmt.getText(_columnIndexOfHeader)), _tmpOrder)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query and row mapping as observeBets, but read once, read-only and without a transaction.
   */
  public override suspend fun getAllBets(): List<BetWithOrder> {
    val _sql: String = "SELECT * FROM bet ORDER BY `order`"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfBetId: Int = getColumnIndexOrThrow(_stmt, "betId")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
        val _columnIndexOfMatchId: Int = getColumnIndexOrThrow(_stmt, "matchId")
        val _columnIndexOfHomeTeamName: Int = getColumnIndexOrThrow(_stmt, "homeTeamName")
        val _columnIndexOfAwayTeamName: Int = getColumnIndexOrThrow(_stmt, "awayTeamName")
        val _columnIndexOfBetName: Int = getColumnIndexOrThrow(_stmt, "betName")
        val _columnIndexOfOddId: Int = getColumnIndexOrThrow(_stmt, "oddId")
        val _columnIndexOfOddName: Int = getColumnIndexOrThrow(_stmt, "oddName")
        val _columnIndexOfOddValue: Int = getColumnIndexOrThrow(_stmt, "oddValue")
        val _columnIndexOfOddDelta: Int = getColumnIndexOrThrow(_stmt, "oddDelta")
        val _columnIndexOfHandicapSpread: Int = getColumnIndexOrThrow(_stmt, "handicapSpread")
        val _columnIndexOfHeader: Int = getColumnIndexOrThrow(_stmt, "header")
        val _result: MutableList<BetWithOrder> = mutableListOf<BetWithOrder>()
        while (_stmt.step()) {
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _item = BetWithOrder(BetEntity(_stmt.getLong(_columnIndexOfBetId).toInt(),__BetOrigin_readOrdinal(_stmt.getText(_columnIndexOfOrigin)),_stmt.getLong(_columnIndexOfMatchId),_stmt.getText(_columnIndexOfHomeTeamName),_stmt.getText(_columnIndexOfAwayTeamName),_stmt.getText(_columnIndexOfBetName),_stmt.getText(_columnIndexOfOddId),_stmt.getText(_columnIndexOfOddName),_stmt.getFloat(_columnIndexOfOddValue),_stmt.getFloat(_columnIndexOfOddDelta),if (_stmt.isNull(_columnIndexOfHandicapSpread)) null else _stmt.getFloat(_columnIndexOfHandicapSpread),_stmt.getText(_columnIndexOfHeader)), _tmpOrder)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in one write transaction, which also triggers observeBets to re-query.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM bet")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every row whose `order` equals the argument; no match leaves the table unchanged.
   */
  public override suspend fun deleteByOrder(order: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM bet WHERE `order` = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, order.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteByMatchAndSource(matchId: Long, origin: BetOrigin): Unit =
      performSuspending(__db, false, true) { _connection ->
    var _sql: String = "DELETE FROM bet WHERE matchId = ? AND origin = "
    _sql += "?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, matchId)
      _argIndex = 2
      // Binds the same name text used on insert, so the comparison matches stored rows.
      _stmt.bindText(_argIndex, when (origin) {
        BetOrigin.Scores -> "Scores"
        BetOrigin.Tips -> "Tips"
      })
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteByIds(ids: ArrayList<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder("DELETE FROM `bet` WHERE betId IN(")
    val _inputSize: Int = ids.size
    // Writes one placeholder per id, comma-separated, so three ids give "IN(?,?,?)"; the SQL is
    // built before the connection is taken.
    appendPlaceholders(_stringBuilder, _inputSize)
    val _sql: String = _stringBuilder.append(")").toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order starting at index 1, one per placeholder.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Origin is compared as raw text, so callers must pass the stored names such as "Scores" or
   * "Tips". There is no ORDER BY, so the query does not fix the order of the returned rows.
   */
  public override suspend fun getBetsByMatchAndOrigin(matchId: Long, origin: String): List<BetWithOrder> {
    val _sql: String = "SELECT * FROM bet WHERE matchId = ? AND origin = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, matchId)
        _argIndex = 2
        _stmt.bindText(_argIndex, origin)
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfBetId: Int = getColumnIndexOrThrow(_stmt, "betId")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
        val _columnIndexOfMatchId: Int = getColumnIndexOrThrow(_stmt, "matchId")
        val _columnIndexOfHomeTeamName: Int = getColumnIndexOrThrow(_stmt, "homeTeamName")
        val _columnIndexOfAwayTeamName: Int = getColumnIndexOrThrow(_stmt, "awayTeamName")
        val _columnIndexOfBetName: Int = getColumnIndexOrThrow(_stmt, "betName")
        val _columnIndexOfOddId: Int = getColumnIndexOrThrow(_stmt, "oddId")
        val _columnIndexOfOddName: Int = getColumnIndexOrThrow(_stmt, "oddName")
        val _columnIndexOfOddValue: Int = getColumnIndexOrThrow(_stmt, "oddValue")
        val _columnIndexOfOddDelta: Int = getColumnIndexOrThrow(_stmt, "oddDelta")
        val _columnIndexOfHandicapSpread: Int = getColumnIndexOrThrow(_stmt, "handicapSpread")
        val _columnIndexOfHeader: Int = getColumnIndexOrThrow(_stmt, "header")
        val _result: MutableList<BetWithOrder> = mutableListOf<BetWithOrder>()
        while (_stmt.step()) {
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _item = BetWithOrder(BetEntity(_stmt.getLong(_columnIndexOfBetId).toInt(),__BetOrigin_readOrdinal(_stmt.getText(_columnIndexOfOrigin)),_stmt.getLong(_columnIndexOfMatchId),_stmt.getText(_columnIndexOfHomeTeamName),_stmt.getText(_columnIndexOfAwayTeamName),_stmt.getText(_columnIndexOfBetName),_stmt.getText(_columnIndexOfOddId),_stmt.getText(_columnIndexOfOddName),_stmt.getFloat(_columnIndexOfOddValue),_stmt.getFloat(_columnIndexOfOddDelta),if (_stmt.isNull(_columnIndexOfHandicapSpread)) null else _stmt.getFloat(_columnIndexOfHandicapSpread),_stmt.getText(_columnIndexOfHeader)), _tmpOrder)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the inherited BetDao upsertBet inside one transaction, so all of its steps commit or roll
   * back together.
   */
  public override suspend fun upsertBet(entity: BetEntity): Unit = performInTransactionSuspending(__db) {
    super.upsertBet(entity)
  }

  /**
   * Blocks the calling thread instead of suspending.
   */
  public override fun getLatestOrder(): Long? {
    val _sql: String = "SELECT MAX(`order`) FROM bet"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          // MAX over an empty table yields one NULL row, so null means no bets are stored; for
          // example, orders 1, 4 and 7 give 7.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reverses the name mapping used on write; any other text throws IllegalArgumentException out of
   * the reading method.
   */
  private fun __BetOrigin_readOrdinal(_value: String): BetOrigin {
    return when (_value) {
      "Scores" -> BetOrigin.Scores
      "Tips" -> BetOrigin.Tips
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }
}

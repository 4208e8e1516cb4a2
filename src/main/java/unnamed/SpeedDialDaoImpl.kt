/*
 * Reads and writes speed dial rows in the speed_dials table through a Room database. Writes go
 * through an INSERT OR REPLACE adapter or plain DELETE statements. Reads either count rows on the
 * calling thread or stream the ordered list as a Flow. PublisherType is stored as its name text:
 * bind writes it and __PublisherType_stringToEnum reads it back, so the two mappings must match.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

import com.opera.android.news.newsfeed.PublisherType

/**
 * The Boolean pair passed to performSuspending and performBlocking is isReadOnly then
 * inTransaction. Writes use false, true and count uses true, false.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal class SpeedDialDaoImpl(
  val __db: RoomDatabase,
) : SpeedDialDao {
  /**
   * Binds one entity to the ten placeholders in column order. Because of INSERT OR REPLACE, a row
   * that conflicts on a key is replaced rather than failing the insert.
   */
  val __insertAdapterOfSpeedDialEntity: EntityInsertAdapter<SpeedDialEntity> =
      object : EntityInsertAdapter<SpeedDialEntity>() {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `speed_dials` (`publisherId`,`publisherName`,`logo`,`description`,`subscribers`,`posts`,`type`,`oscoreId`,`domain`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: SpeedDialEntity) {
      statement.bindText(1, entity.publisherId)
      statement.bindText(2, entity.publisherName)
      statement.bindText(3, entity.logo)
      // Nullable fields bind SQL NULL instead of text, which is why observeAll checks isNull at
      // the same index before reading.
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpDescription)
      }
      // Ints are widened to Long for binding, and observeAll narrows them back with toInt.
      statement.bindLong(5, entity.subscribers.toLong())
      statement.bindLong(6, entity.posts.toLong())
      // The enum is stored by name. Every value written here must be accepted by
      // __PublisherType_stringToEnum, or the row fails to read back.
      val _tmp: String = when (entity.type) {
        PublisherType.ALL -> "ALL"
        PublisherType.VIDEO -> "VIDEO"
        PublisherType.NORMAL -> "NORMAL"
        PublisherType.TEAM -> "TEAM"
        PublisherType.LEAGUE -> "LEAGUE"
        PublisherType.MATCH -> "MATCH"
        PublisherType.SOCIAL_FRIEND -> "SOCIAL_FRIEND"
        PublisherType.FAVORITE_LEAGUE -> "FAVORITE_LEAGUE"
        PublisherType.CRICKET_TEAM -> "CRICKET_TEAM"
        PublisherType.CRICKET_LEAGUE -> "CRICKET_LEAGUE"
        PublisherType.CRICKET_MATCH -> "CRICKET_MATCH"
        PublisherType.MEDIA -> "MEDIA"
        PublisherType.WE_MEDIA -> "WE_MEDIA"
        PublisherType.HOT_SEARCH_POSTS -> "HOT_SEARCH_POSTS"
        PublisherType.PODCAST_PUBLISHER -> "PODCAST_PUBLISHER"
        PublisherType.DOMAIN -> "DOMAIN"
      }
      statement.bindText(7, _tmp)
      val _tmpOscoreId: Long? = entity.oscoreId
      if (_tmpOscoreId == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpOscoreId)
      }
      val _tmpDomain: String? = entity.domain
      if (_tmpDomain == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpDomain)
      }
      // order is also an SQL keyword, hence the backticks around it in the insert and the ORDER
      // BY.
      statement.bindLong(10, entity.order.toLong())
    }
  }

  // Runs the interface's default implementation inside a transaction
  public override suspend fun replaceAll(list: List<SpeedDialEntity>): Unit =
      performInTransactionSuspending(__db) {
    super.replaceAll(list)
  }

  /**
   * Empties the table in a single write transaction. use closes the statement even if step throws.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM speed_dials"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * The id is bound as a parameter, not spliced into the SQL. An id with no matching row deletes
   * nothing.
   */
  public override suspend fun deleteById(publisherId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM speed_dials WHERE publisherId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, publisherId)
      _stmt.step()
    }
  }

  /**
   * COUNT(*) always yields exactly one non-null row, so for this query the result is the row
   * count: 0 for an empty table.
   */
  public override fun count(): Int? = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM speed_dials"
    _connection.prepare(_sql).use { _stmt ->
      var _result: Int? = null
      if (_stmt.step()) {
        val _tmp: Int?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          // The count is narrowed from Long to Int.
          _tmp = _stmt.getLong(0).toInt()
        }
        _result = _tmp
      }
      _result
    }
  }

  public override fun observeAll(): Flow<List<SpeedDialEntity>> {
    // Ascending order follows the stored order column, so the emitted list matches the order
    // values written by insertAll.
    val _sql: String = "SELECT * FROM speed_dials ORDER BY `order` ASC"
    // createFlow runs the query again and emits a fresh list whenever the speed_dials table is
    // invalidated, so each write through this DAO leads to a new emission.
    return createFlow(__db, false, arrayOf("speed_dials")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfPublisherId: Int = 0
        val _columnIndexOfPublisherName: Int = 1
        val _columnIndexOfLogo: Int = 2
        val _columnIndexOfDescription: Int = 3
        val _columnIndexOfSubscribers: Int = 4
        val _columnIndexOfPosts: Int = 5
        val _columnIndexOfType: Int = 6
        val _columnIndexOfOscoreId: Int = 7
        val _columnIndexOfDomain: Int = 8
        val _columnIndexOfOrder: Int = 9
        val _result: MutableList<SpeedDialEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SpeedDialEntity
          val _tmpPublisherId: String
          _tmpPublisherId = _stmt.getText(_columnIndexOfPublisherId)
          val _tmpPublisherName: String
          _tmpPublisherName = _stmt.getText(_columnIndexOfPublisherName)
          val _tmpLogo: String
          _tmpLogo = _stmt.getText(_columnIndexOfLogo)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpSubscribers: Int
          _tmpSubscribers = _stmt.getLong(_columnIndexOfSubscribers).toInt()
          val _tmpPosts: Int
          _tmpPosts = _stmt.getLong(_columnIndexOfPosts).toInt()
          val _tmpType: PublisherType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          // An unrecognised type string throws IllegalArgumentException, which fails the whole
          // query.
          _tmpType = __PublisherType_stringToEnum(_tmp)
          val _tmpOscoreId: Long?
          if (_stmt.isNull(_columnIndexOfOscoreId)) {
            _tmpOscoreId = null
          } else {
            _tmpOscoreId = _stmt.getLong(_columnIndexOfOscoreId)
          }
          val _tmpDomain: String?
          if (_stmt.isNull(_columnIndexOfDomain)) {
            _tmpDomain = null
          } else {
            _tmpDomain = _stmt.getText(_columnIndexOfDomain)
          }
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          // The constructor arguments follow the column order.
          _item = SpeedDialEntity(_tmpPublisherId,_tmpPublisherName,_tmpLogo,_tmpDescription,_tmpSubscribers,_tmpPosts,_tmpType,_tmpOscoreId,_tmpDomain,_tmpOrder)
          _result.add(_item)
        }
        _result
      }
    }
  }

  // Runs the interface's default implementation inside a transaction
  public override suspend fun addSpeedDial(entity: SpeedDialEntity): Unit =
      performInTransactionSuspending(__db) {
    super.addSpeedDial(entity)
  }

  /**
   * Inserts the whole list in one write transaction, and each item replaces any conflicting row.
   */
  public override suspend fun insertAll(list: List<SpeedDialEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfSpeedDialEntity.insert(_connection, list)
  }

  public companion object {
    /**
     * Matching is exact and case-sensitive against the names written by bind. For example, "video"
     * throws instead of mapping to VIDEO.
     */
    @JvmStatic
    fun __PublisherType_stringToEnum(_value: String): PublisherType = when (_value) {
      "ALL" -> PublisherType.ALL
      "VIDEO" -> PublisherType.VIDEO
      "NORMAL" -> PublisherType.NORMAL
      "TEAM" -> PublisherType.TEAM
      "LEAGUE" -> PublisherType.LEAGUE
      "MATCH" -> PublisherType.MATCH
      "SOCIAL_FRIEND" -> PublisherType.SOCIAL_FRIEND
      "FAVORITE_LEAGUE" -> PublisherType.FAVORITE_LEAGUE
      "CRICKET_TEAM" -> PublisherType.CRICKET_TEAM
      "CRICKET_LEAGUE" -> PublisherType.CRICKET_LEAGUE
      "CRICKET_MATCH" -> PublisherType.CRICKET_MATCH
      "MEDIA" -> PublisherType.MEDIA
      "WE_MEDIA" -> PublisherType.WE_MEDIA
      "HOT_SEARCH_POSTS" -> PublisherType.HOT_SEARCH_POSTS
      "PODCAST_PUBLISHER" -> PublisherType.PODCAST_PUBLISHER
      "DOMAIN" -> PublisherType.DOMAIN
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }
}

package unnamed

import androidx.room.RoomDatabase

import com.opera.android.news.newsfeed.PublisherType

/**
 * Column positions in observeAll and in the insert statement must both follow the declared column
 * order of speed_dials.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal class SpeedDialDaoImpl(
  val __db: RoomDatabase,
) : SpeedDialDao {
  /**
   * INSERT OR REPLACE replaces any row that conflicts with a unique constraint instead of failing.
   */
  val __insertAdapterOfSpeedDialEntity: InsertAdapter<SpeedDialEntity> =
      object : InsertAdapter<SpeedDialEntity>(3) {
    override fun insertSql(): String =
        "INSERT OR REPLACE INTO `speed_dials` (`publisherId`,`publisherName`,`logo`,`description`,`subscribers`,`posts`,`type`,`oscoreId`,`domain`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    // Parameter indexes are 1-based and follow the column list in insertSql.
    override fun bindEntity(statement: DbStatement, entity: SpeedDialEntity) {
      statement.setText(1, entity.publisherId)
      statement.setText(2, entity.publisherName)
      statement.setText(3, entity.logo)
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.setNull(4)
      } else {
        statement.setText(4, _tmpDescription)
      }
      // Counts are stored as 64-bit integers and narrowed with toInt when read back.
      statement.setLong(5, entity.subscribers.toLong())
      statement.setLong(6, entity.posts.toLong())
      // Stored by enum name; __PublisherType_stringToEnum must list exactly the same names, or
      // reading a row throws.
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
      statement.setText(7, _tmp)
      val _tmpOscoreId: Long? = entity.oscoreId
      if (_tmpOscoreId == null) {
        statement.setNull(8)
      } else {
        statement.setLong(8, _tmpOscoreId)
      }
      val _tmpDomain: String? = entity.domain
      if (_tmpDomain == null) {
        statement.setNull(9)
      } else {
        statement.setText(9, _tmpDomain)
      }
      // This value sets the list order returned by observeAll.
      statement.setLong(10, entity.order.toLong())
    }
  }

  // Runs the interface's default implementation inside a transaction
  public override suspend fun replaceAll(list: List<SpeedDialEntity>): Unit =
      DbRunner.transaction(__db) {
    super.replaceAll(list)
  }

  public override suspend fun deleteAll(): Unit = DbRunner.suspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM speed_dials"
    // With no WHERE clause, every speed dial row is removed.
    _connection.prepareStatement(_sql).use { _stmt ->
      _stmt.advance()
    }
  }

  public override suspend fun deleteById(publisherId: String): Unit =
      DbRunner.suspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM speed_dials WHERE publisherId = ?"
    _connection.prepareStatement(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.setText(_argIndex, publisherId)
      // When no row has this id, nothing is deleted and no error is raised.
      _stmt.advance()
    }
  }

  public override fun count(): Int? = DbRunner.blocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM speed_dials"
    _connection.prepareStatement(_sql).use { _stmt ->
      var _result: Int? = null
      // COUNT(*) always yields one non-null row, so null is returned only if that row is not read.
      if (_stmt.advance()) {
        val _tmp: Int?
        if (_stmt.isNullAt(0)) {
          _tmp = null
        } else {
          // Counts above Int.MAX_VALUE wrap on toInt.
          _tmp = _stmt.readLong(0).toInt()
        }
        _result = _tmp
      }
      _result
    }
  }

  public override fun observeAll(): ValueStream<List<SpeedDialEntity>> {
    // The column name is quoted in backticks because ORDER is an SQL keyword.
    val _sql: String = "SELECT * FROM speed_dials ORDER BY `order` ASC"
    // The query re-runs and emits the full list whenever the speed_dials table changes.
    return DbFlows.observe(__db, false, arrayOf("speed_dials")) { _connection ->
      _connection.prepareStatement(_sql).use { _stmt ->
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
        while (_stmt.advance()) {
          val _item: SpeedDialEntity
          val _tmpPublisherId: String
          _tmpPublisherId = _stmt.readText(_columnIndexOfPublisherId)
          val _tmpPublisherName: String
          _tmpPublisherName = _stmt.readText(_columnIndexOfPublisherName)
          val _tmpLogo: String
          _tmpLogo = _stmt.readText(_columnIndexOfLogo)
          val _tmpDescription: String?
          if (_stmt.isNullAt(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.readText(_columnIndexOfDescription)
          }
          val _tmpSubscribers: Int
          _tmpSubscribers = _stmt.readLong(_columnIndexOfSubscribers).toInt()
          val _tmpPosts: Int
          _tmpPosts = _stmt.readLong(_columnIndexOfPosts).toInt()
          val _tmpType: PublisherType
          val _tmp: String
          _tmp = _stmt.readText(_columnIndexOfType)
          // An unknown stored name throws IllegalArgumentException, and the whole list fails to
          // load.
          _tmpType = __PublisherType_stringToEnum(_tmp)
          val _tmpOscoreId: Long?
          if (_stmt.isNullAt(_columnIndexOfOscoreId)) {
            _tmpOscoreId = null
          } else {
            _tmpOscoreId = _stmt.readLong(_columnIndexOfOscoreId)
          }
          val _tmpDomain: String?
          if (_stmt.isNullAt(_columnIndexOfDomain)) {
            _tmpDomain = null
          } else {
            _tmpDomain = _stmt.readText(_columnIndexOfDomain)
          }
          val _tmpOrder: Int
          _tmpOrder = _stmt.readLong(_columnIndexOfOrder).toInt()
          // Arguments are positional and must match the constructor order of SpeedDialEntity.
          _item = SpeedDialEntity(_tmpPublisherId,_tmpPublisherName,_tmpLogo,_tmpDescription,_tmpSubscribers,_tmpPosts,_tmpType,_tmpOscoreId,_tmpDomain,_tmpOrder)
          _result.add(_item)
        }
        _result
      }
    }
  }

  // Runs the interface's default implementation inside a transaction
  public override suspend fun addSpeedDial(entity: SpeedDialEntity): Unit =
      DbRunner.transaction(__db) {
    super.addSpeedDial(entity)
  }

  /**
   * Rows go through the INSERT OR REPLACE adapter, so a conflicting row overwrites the existing
   * one.
   */
  public override suspend fun insertAll(list: List<SpeedDialEntity>): Unit = DbRunner.suspending(__db,
      false, true) { _connection ->
    __insertAdapterOfSpeedDialEntity.insert(_connection, list)
  }

  public companion object {
    /**
     * Reverses the mapping in bindEntity; any other string throws IllegalArgumentException.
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

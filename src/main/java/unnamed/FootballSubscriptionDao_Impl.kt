package unnamed

import android.os.Parcel
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.opera.android.apexfootball.db.TeamSubscriptionType
import com.opera.android.apexfootball.model.Match
import com.opera.android.apexfootball.model.Team
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/** Reads the followed matches, tournaments and teams of the football database. A stored match is its parcel bytes. */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class FootballSubscriptionDao_Impl(
  private val __db: RoomDatabase,
) : FootballSubscriptionDao() {
  public override fun tournaments(): Flow<List<MatchEntry>> {
    val _sql: String = "SELECT `subscribed_match`.`id` AS `id`, `match`.`data` AS `data` FROM `subscribed_match` LEFT JOIN `match` ON `match`.`id` = `subscribed_match`.`id`"
    return createFlow(__db, false, arrayOf("subscribed_match", "match")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _result: MutableList<MatchEntry> = mutableListOf()
        while (_stmt.step()) {
          val _tmpMatch: Match? = if (_stmt.isNull(_columnIndexOfData)) null else __matchFromBytes(_stmt.getBlob(_columnIndexOfData))
          _result.add(MatchEntry(_stmt.getLong(_columnIndexOfId), _tmpMatch))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun matches(): Flow<List<TournamentState>> {
    val _sql: String = "SELECT * FROM `tournament`"
    return createFlow(__db, false, arrayOf("tournament")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logo_url")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfStageId: Int = getColumnIndexOrThrow(_stmt, "stage_id")
        val _columnIndexOfSeason: Int = getColumnIndexOrThrow(_stmt, "season")
        val _result: MutableList<TournamentState> = mutableListOf()
        while (_stmt.step()) {
          val _tmpSeason: String? = if (_stmt.isNull(_columnIndexOfSeason)) null else _stmt.getText(_columnIndexOfSeason)
          _result.add(TournamentState(TournamentEntity(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfName),
              _stmt.getText(_columnIndexOfLogoUrl), _stmt.getText(_columnIndexOfCountry), _stmt.getLong(_columnIndexOfStageId),
              _tmpSeason)))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun teams(): Flow<List<SubscribedTeam>> {
    val _sql: String = "SELECT `team`.*, `subscribed_team`.`subscriptionType` AS `subscriptionType`, `subscribed_team`.`order` AS `order` FROM `subscribed_team` INNER JOIN `team` ON `team`.`id` = `subscribed_team`.`id` ORDER BY `subscribed_team`.`order`"
    return createFlow(__db, false, arrayOf("subscribed_team", "team")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "shortName")
        val _columnIndexOfFlag: Int = getColumnIndexOrThrow(_stmt, "flag")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfSubscriptionAvailable: Int = getColumnIndexOrThrow(_stmt, "subscriptionAvailable")
        val _columnIndexOfIsNationalTeam: Int = getColumnIndexOrThrow(_stmt, "isNationalTeam")
        val _columnIndexOfSubscriptionType: Int = getColumnIndexOrThrow(_stmt, "subscriptionType")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _result: MutableList<SubscribedTeam> = mutableListOf()
        while (_stmt.step()) {
          val _tmpTeam = Team(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfName),
              __textOrNull(_stmt, _columnIndexOfShortName), __textOrNull(_stmt, _columnIndexOfFlag),
              __textOrNull(_stmt, _columnIndexOfCountry), _stmt.getLong(_columnIndexOfSubscriptionAvailable).toInt() != 0,
              null, _stmt.getLong(_columnIndexOfIsNationalTeam).toInt() != 0)
          _result.add(SubscribedTeam(_tmpTeam, subscriptionTypeWithValue(_stmt.getText(_columnIndexOfSubscriptionType)),
              _stmt.getLong(_columnIndexOfOrder)))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun followedChanges(): Flow<Unit> =
      createFlow(__db, false, arrayOf("subscribed_team", "subscribed_match", "tournament")) { _ -> }

  public override suspend fun insertTournament(tournament: TournamentEntity): Long =
      performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("INSERT OR REPLACE INTO `tournament` (`id`,`name`,`logo_url`,`country`,`stage_id`,`season`) VALUES (?,?,?,?,?,?)")
        try {
          _stmt.bindLong(1, tournament.id)
          _stmt.bindText(2, tournament.name)
          _stmt.bindText(3, tournament.logoUrl)
          _stmt.bindText(4, tournament.country)
          _stmt.bindLong(5, tournament.stageId)
          val _season = tournament.season
          if (_season == null) _stmt.bindNull(6) else _stmt.bindText(6, _season)
          _stmt.step()
        } finally {
          _stmt.close()
        }
        getLastInsertedRowId(_connection)
      }

  public override suspend fun deleteTournament(id: Long): Int =
      performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM `tournament` WHERE `id` = ?")
        try {
          _stmt.bindLong(1, id)
          _stmt.step()
        } finally {
          _stmt.close()
        }
        getTotalChangedRows(_connection)
      }

  public override suspend fun followMatch(match: Match): Unit =
      performSuspending(__db, false, true) { _connection ->
        val _parcel: Parcel = Parcel.obtain()
        val _data: ByteArray = try {
          match.writeToParcel(_parcel, 0)
          _parcel.marshall()
        } finally {
          _parcel.recycle()
        }
        _connection.prepare("INSERT OR REPLACE INTO `match` (`id`,`data`) VALUES (?,?)").use { _stmt ->
          _stmt.bindLong(1, match.id)
          _stmt.bindBlob(2, _data)
          _stmt.step()
        }
        _connection.prepare("INSERT OR REPLACE INTO `subscribed_match` (`id`) VALUES (?)").use { _stmt ->
          _stmt.bindLong(1, match.id)
          _stmt.step()
        }
        Unit
      }

  public override suspend fun unfollowMatch(id: Long): Int =
      performSuspending(__db, false, true) { _connection ->
        _connection.prepare("DELETE FROM `match` WHERE `id` = ?").use { _stmt ->
          _stmt.bindLong(1, id)
          _stmt.step()
        }
        _connection.prepare("DELETE FROM `subscribed_match` WHERE `id` = ?").use { _stmt ->
          _stmt.bindLong(1, id)
          _stmt.step()
        }
        getTotalChangedRows(_connection)
      }

  public override suspend fun followTeam(team: Team, type: TeamSubscriptionType): Unit =
      performSuspending(__db, false, true) { _connection ->
        _connection.prepare("INSERT OR REPLACE INTO `team` (`id`,`name`,`shortName`,`flag`,`country`,`subscriptionAvailable`,`isNationalTeam`) VALUES (?,?,?,?,?,?,?)").use { _stmt ->
          _stmt.bindLong(1, team.id)
          _stmt.bindText(2, team.name)
          if (team.shortName == null) _stmt.bindNull(3) else _stmt.bindText(3, team.shortName)
          if (team.flag == null) _stmt.bindNull(4) else _stmt.bindText(4, team.flag)
          if (team.country == null) _stmt.bindNull(5) else _stmt.bindText(5, team.country)
          _stmt.bindLong(6, if (team.subscriptionAvailable) 1L else 0L)
          _stmt.bindLong(7, if (team.isNationalTeam) 1L else 0L)
          _stmt.step()
        }
        _connection.prepare("INSERT OR REPLACE INTO `subscribed_team` (`id`,`subscriptionType`,`order`) VALUES (?,?,(SELECT IFNULL(MAX(`order`), -1) + 1 FROM `subscribed_team` WHERE `id` != ?))").use { _stmt ->
          _stmt.bindLong(1, team.id)
          _stmt.bindText(2, type.name)
          _stmt.bindLong(3, team.id)
          _stmt.step()
        }
        Unit
      }

  public override suspend fun unfollowTeam(id: Long): Int =
      performSuspending(__db, false, true) { _connection ->
        _connection.prepare("DELETE FROM `subscribed_team` WHERE `id` = ?").use { _stmt ->
          _stmt.bindLong(1, id)
          _stmt.step()
        }
        getTotalChangedRows(_connection)
      }

  public override suspend fun countSubscriptions(type: SubscriptionType): Int {
    val _table = when (type) {
      SubscriptionType.Team -> "subscribed_team"
      SubscriptionType.Match -> "subscribed_match"
      SubscriptionType.Tournament -> "tournament"
    }
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM `" + _table + "`")
      try {
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  /** Stored by enum name; an unknown name fails the read. */
  public fun subscriptionTypeWithValue(_value: String): TeamSubscriptionType = when (_value) {
    "Normal" -> TeamSubscriptionType.Normal
    "Favourite" -> TeamSubscriptionType.Favourite
    "FavouriteNational" -> TeamSubscriptionType.FavouriteNational
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __textOrNull(_stmt: SQLiteStatement, _index: Int): String? =
      if (_stmt.isNull(_index)) null else _stmt.getText(_index)

  private fun __matchFromBytes(_bytes: ByteArray): Match {
    val _parcel: Parcel = Parcel.obtain()
    try {
      _parcel.unmarshall(_bytes, 0, _bytes.size)
      _parcel.setDataPosition(0)
      return Match.CREATOR.createFromParcel(_parcel)
    } finally {
      _parcel.recycle()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

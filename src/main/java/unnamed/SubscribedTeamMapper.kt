/*
 * Function object whose kind picks the job. Kind 0 turns a possibly null list of tournaments into
 * league publisher entries for a callback. Any other kind reads every subscribed_team row through
 * the given SQLite connection into entities. Both target and the argument are cast to the types
 * that branch expects, so a mismatched kind throws ClassCastException.
 */
package unnamed

import com.opera.android.apexfootball.db.TeamSubscriptionType
import com.opera.android.apexfootball.model.Tournament
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.news.newsfeed.PublisherType
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class SubscribedTeamMapper(val target: Any, val kind: Int) : Function1<Any?, Any?> {
	override fun invoke(it: Any?): Any? {
		return when (kind) {
			0 -> {
				val tournaments = it as List<Tournament>?
				with(target as PublisherSource.Callback) {
					if (tournaments != null) {
						// LinkedHashSet keeps the list order and drops entries equal to an earlier
						// one. A null logo becomes an empty string.
						onLoaded(LinkedHashSet(tournaments.map { tournament ->
							PublisherInfo(
								tournament.id.toString(),
								tournament.name,
								tournament.logoUrl ?: "",
								PublisherType.LEAGUE,
								tournament.subscriptionAvailable,
								tournament.id
							)
						}))
					} else {
						// Only a null list counts as failure; an empty list yields an empty set
						// through onLoaded.
						onFailed()
					}
				}
				Unit
			}
			else -> with(target as FootballSubscriptionDao_Impl) {
				val _connection = it as SQLiteConnection
				val _sql: String = "SELECT * FROM `subscribed_team`"
				val _stmt: SQLiteStatement = _connection.prepare(_sql)
				try {
					val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
					val _columnIndexOfSubscriptionType: Int = getColumnIndexOrThrow(_stmt, "subscriptionType")
					val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
					val _result: MutableList<SubscribedTeamEntity> = mutableListOf()
					while (_stmt.step()) {
						val _tmpId: Long
						_tmpId = _stmt.getLong(_columnIndexOfId)
						val _tmpSubscriptionType: TeamSubscriptionType
						val _tmp: String
						_tmp = _stmt.getText(_columnIndexOfSubscriptionType)
						_tmpSubscriptionType = subscriptionTypeWithValue(_tmp)
						val _tmpOrder: Long
						_tmpOrder = _stmt.getLong(_columnIndexOfOrder)
						_result.add(SubscribedTeamEntity(_tmpId,_tmpSubscriptionType,_tmpOrder))
					}
					return _result
				} finally {
					_stmt.close()
				}
			}
		}
	}
}

/*
 * Runs one SQL query for a team's finished matches, newest first, and turns each row into a
 * MatchDetails holding the match entity plus its home team, away team and tournament. invoke binds
 * the team id and limit, then walks the rows once to collect the related ids into three
 * LongSparseArray maps. It asks the MatchDaoImpl to fill those maps in bulk, then rewinds the
 * statement and walks the same rows again to build the entities. The caller supplies the
 * SQLiteConnection, and the statement is closed before invoke returns or throws.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import com.opera.android.apexfootball.oscore.data.db.model.MatchStatus

import androidx.collection.LongSparseArray

import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow

/**
 * Holds the team whose matches are loaded, the row cap and the DAO that resolves related teams and
 * tournaments; as a function object it can be handed a connection to run on.
 */
class RecentMatchesLoader(
    private val teamId: Long,
    private val limit: Int,
    private val repository: MatchDaoImpl
) : (SQLiteConnection) -> List<MatchDetails> {

    /**
     * Returns an empty list when no finished match involves the team or when limit is 0.
     */
    override fun invoke(_connection: SQLiteConnection): List<MatchDetails> {
        // The team id fills both the home and the away placeholder, so a match counts whichever
        // side the team played on; only rows with status Finished qualify, ordered by planned
        // start descending, and LIMIT caps the count after sorting.
        val _sql: String = "\n" +
                "       SELECT * FROM `match`\n" +
                "        WHERE (home_team_id = ? OR away_team_id = ?)\n" +
                "          AND (status = \"Finished\")\n" +
                "     ORDER BY planned_start_timestamp DESC\n" +
                "        LIMIT ?\n" +
                "        "
        // The statement is prepared on the supplied connection; everything after this sits inside
        // try, so it is closed on every path.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Bind indexes start at 1 and follow the order of the ? marks: 1 and 2 take teamId, 3
            // takes limit widened to Long.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, teamId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, teamId)
            _argIndex = 3
            _stmt.bindLong(_argIndex, limit.toLong())
            // Indexes are looked up by name in the SELECT * result, so the table's column order
            // does not matter, but a missing column throws before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfLiveDetails: Int = getColumnIndexOrThrow(_stmt, "live_details")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfFinishType: Int = getColumnIndexOrThrow(_stmt, "finish_type")
            val _columnIndexOfVenueName: Int = getColumnIndexOrThrow(_stmt, "venue_name")
            val _columnIndexOfVenueSpectators: Int = getColumnIndexOrThrow(_stmt, "venue_spectators")
            val _columnIndexOfRefereeName: Int = getColumnIndexOrThrow(_stmt, "referee_name")
            val _columnIndexOfHomeTeamId: Int = getColumnIndexOrThrow(_stmt, "home_team_id")
            val _columnIndexOfHomeScore: Int = getColumnIndexOrThrow(_stmt, "home_score")
            val _columnIndexOfHomeScorePenalties: Int = getColumnIndexOrThrow(_stmt, "home_score_penalties")
            val _columnIndexOfHomeAggregateScore: Int = getColumnIndexOrThrow(_stmt, "home_aggregate_score")
            val _columnIndexOfAwayTeamId: Int = getColumnIndexOrThrow(_stmt, "away_team_id")
            val _columnIndexOfAwayScore: Int = getColumnIndexOrThrow(_stmt, "away_score")
            val _columnIndexOfAwayScorePenalties: Int = getColumnIndexOrThrow(_stmt, "away_score_penalties")
            val _columnIndexOfAwayAggregateScore: Int = getColumnIndexOrThrow(_stmt, "away_aggregate_score")
            val _columnIndexOfWinnerTeamId: Int = getColumnIndexOrThrow(_stmt, "winner_team_id")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfStatusDescription: Int = getColumnIndexOrThrow(_stmt, "status_description")
            val _columnIndexOfStatusDescriptionEn: Int = getColumnIndexOrThrow(_stmt, "status_description_en")
            val _columnIndexOfTournamentId: Int = getColumnIndexOrThrow(_stmt, "tournament_id")
            val _columnIndexOfPlannedStartTimestamp: Int = getColumnIndexOrThrow(_stmt, "planned_start_timestamp")
            val _columnIndexOfCurrentMinutes: Int = getColumnIndexOrThrow(_stmt, "current_minutes")
            val _columnIndexOfCurrentExtendedTime: Int = getColumnIndexOrThrow(_stmt, "current_extended_time")
            // Keys are related ids and values start as null; LongSparseArray keeps one entry per
            // key, so for teamId 7 with rows (home 7, away 3) and (home 5, away 7) the home map
            // holds 7 and 5 and the away map 3 and 7.
            val _collectionHomeTeam: LongSparseArray<TeamEntity2?> = LongSparseArray<TeamEntity2?>()
            val _collectionAwayTeam: LongSparseArray<TeamEntity2?> = LongSparseArray<TeamEntity2?>()
            val _collectionTournament: LongSparseArray<TournamentEntity?> = LongSparseArray<TournamentEntity?>()
            // The first pass only gathers ids; no entity is built yet, because the related rows
            // must be loaded before the second pass can attach them.
            while (_stmt.step()) {
                val _key: Long
                _key = _stmt.getLong(_columnIndexOfHomeTeamId)
                _collectionHomeTeam.put(_key, null)
                val _key_1: Long
                _key_1 = _stmt.getLong(_columnIndexOfAwayTeamId)
                _collectionAwayTeam.put(_key_1, null)
                val _key_2: Long
                _key_2 = _stmt.getLong(_columnIndexOfTournamentId)
                _collectionTournament.put(_key_2, null)
            }
            // Rewinds the statement so the second loop reads the same rows again; the bound
            // arguments stay in place, so the query is not rebound.
            _stmt.reset()
            // Each related table is loaded once for all collected ids rather than once per match.
            // The second pass reads the maps' values and throws for any id still mapped to null,
            // so these calls must come after the first pass and before the second.
            repository.__fetchRelationshipTeam(_connection, _collectionHomeTeam)
            repository.__fetchRelationshipTeam(_connection, _collectionAwayTeam)
            repository.__fetchRelationshipTournament(_connection, _collectionTournament)
            val _result: MutableList<MatchDetails> = mutableListOf<MatchDetails>()
            while (_stmt.step()) {
                val _item: MatchDetails
                val _tmpEntity: MatchEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpLiveDetails: Boolean
                val _tmp: Int
                // live_details is stored as an integer: 0 becomes false, and any other value that
                // stays nonzero after narrowing to Int becomes true.
                _tmp = _stmt.getLong(_columnIndexOfLiveDetails).toInt()
                _tmpLiveDetails = _tmp != 0
                val _tmpName: String
                // name is read with getText and no null check, as are status and the two status
                // descriptions further down.
                _tmpName = _stmt.getText(_columnIndexOfName)
                // Nullable columns are checked with isNull first and become Kotlin null; integer
                // ones are read as Long and narrowed with toInt() where the field is an Int.
                val _tmpFinishType: String?
                if (_stmt.isNull(_columnIndexOfFinishType)) {
                    _tmpFinishType = null
                } else {
                    _tmpFinishType = _stmt.getText(_columnIndexOfFinishType)
                }
                val _tmpVenueName: String?
                if (_stmt.isNull(_columnIndexOfVenueName)) {
                    _tmpVenueName = null
                } else {
                    _tmpVenueName = _stmt.getText(_columnIndexOfVenueName)
                }
                val _tmpVenueSpectators: Int?
                if (_stmt.isNull(_columnIndexOfVenueSpectators)) {
                    _tmpVenueSpectators = null
                } else {
                    _tmpVenueSpectators = _stmt.getLong(_columnIndexOfVenueSpectators).toInt()
                }
                val _tmpRefereeName: String?
                if (_stmt.isNull(_columnIndexOfRefereeName)) {
                    _tmpRefereeName = null
                } else {
                    _tmpRefereeName = _stmt.getText(_columnIndexOfRefereeName)
                }
                val _tmpHomeTeamId: Long
                _tmpHomeTeamId = _stmt.getLong(_columnIndexOfHomeTeamId)
                val _tmpHomeScore: Int?
                if (_stmt.isNull(_columnIndexOfHomeScore)) {
                    _tmpHomeScore = null
                } else {
                    _tmpHomeScore = _stmt.getLong(_columnIndexOfHomeScore).toInt()
                }
                val _tmpHomeScorePenalties: Int?
                if (_stmt.isNull(_columnIndexOfHomeScorePenalties)) {
                    _tmpHomeScorePenalties = null
                } else {
                    _tmpHomeScorePenalties = _stmt.getLong(_columnIndexOfHomeScorePenalties).toInt()
                }
                val _tmpHomeAggregateScore: Int?
                if (_stmt.isNull(_columnIndexOfHomeAggregateScore)) {
                    _tmpHomeAggregateScore = null
                } else {
                    _tmpHomeAggregateScore = _stmt.getLong(_columnIndexOfHomeAggregateScore).toInt()
                }
                val _tmpAwayTeamId: Long
                _tmpAwayTeamId = _stmt.getLong(_columnIndexOfAwayTeamId)
                val _tmpAwayScore: Int?
                if (_stmt.isNull(_columnIndexOfAwayScore)) {
                    _tmpAwayScore = null
                } else {
                    _tmpAwayScore = _stmt.getLong(_columnIndexOfAwayScore).toInt()
                }
                val _tmpAwayScorePenalties: Int?
                if (_stmt.isNull(_columnIndexOfAwayScorePenalties)) {
                    _tmpAwayScorePenalties = null
                } else {
                    _tmpAwayScorePenalties = _stmt.getLong(_columnIndexOfAwayScorePenalties).toInt()
                }
                val _tmpAwayAggregateScore: Int?
                if (_stmt.isNull(_columnIndexOfAwayAggregateScore)) {
                    _tmpAwayAggregateScore = null
                } else {
                    _tmpAwayAggregateScore = _stmt.getLong(_columnIndexOfAwayAggregateScore).toInt()
                }
                val _tmpWinnerTeamId: Long?
                if (_stmt.isNull(_columnIndexOfWinnerTeamId)) {
                    _tmpWinnerTeamId = null
                } else {
                    _tmpWinnerTeamId = _stmt.getLong(_columnIndexOfWinnerTeamId)
                }
                val _tmpStatus: MatchStatus
                val _tmp_1: String
                _tmp_1 = _stmt.getText(_columnIndexOfStatus)
                // The stored status text is converted by stringToStatus.
                _tmpStatus = MatchDaoImpl.stringToStatus(_tmp_1)
                val _tmpStatusDescription: String
                _tmpStatusDescription = _stmt.getText(_columnIndexOfStatusDescription)
                val _tmpStatusDescriptionEn: String
                _tmpStatusDescriptionEn = _stmt.getText(_columnIndexOfStatusDescriptionEn)
                val _tmpTournamentId: Long
                _tmpTournamentId = _stmt.getLong(_columnIndexOfTournamentId)
                val _tmpPlannedStartTimestamp: Long
                _tmpPlannedStartTimestamp = _stmt.getLong(_columnIndexOfPlannedStartTimestamp)
                val _tmpCurrentMinutes: Long
                _tmpCurrentMinutes = _stmt.getLong(_columnIndexOfCurrentMinutes)
                val _tmpCurrentExtendedTime: Long?
                if (_stmt.isNull(_columnIndexOfCurrentExtendedTime)) {
                    _tmpCurrentExtendedTime = null
                } else {
                    _tmpCurrentExtendedTime = _stmt.getLong(_columnIndexOfCurrentExtendedTime)
                }
                // The arguments follow the MatchEntity constructor's parameter order, so adding or
                // moving a column means updating both the index lookups and this call.
                _tmpEntity =
                    MatchEntity(_tmpId,_tmpLiveDetails, _tmpName,
                        _tmpFinishType, _tmpVenueName, _tmpVenueSpectators, _tmpRefereeName,
                        _tmpHomeTeamId, _tmpHomeScore, _tmpHomeScorePenalties, _tmpHomeAggregateScore,
                        _tmpAwayTeamId, _tmpAwayScore, _tmpAwayScorePenalties, _tmpAwayAggregateScore,
                        _tmpWinnerTeamId, _tmpStatus, _tmpStatusDescription, _tmpStatusDescriptionEn,
                        _tmpTournamentId, _tmpPlannedStartTimestamp, _tmpCurrentMinutes, _tmpCurrentExtendedTime)
                val _tmpHomeTeam: TeamEntity2?
                val _tmpKey: Long
                // The foreign-key column is read again from the current row to find the team that
                // the bulk fetch put into the map.
                _tmpKey = _stmt.getLong(_columnIndexOfHomeTeamId)
                _tmpHomeTeam = _collectionHomeTeam.get(_tmpKey)
                // Home team, then away team, then tournament are checked in that order; error
                // throws IllegalStateException, so one unresolved relation aborts the whole load
                // and no partial list is returned.
                if (_tmpHomeTeam == null) {
                        error("Relationship item 'homeTeam' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'home_team_id' and entityColumn named 'id'.")
                } else {
                    val _tmpAwayTeam: TeamEntity2?
                    val _tmpKey_1: Long
                    _tmpKey_1 = _stmt.getLong(_columnIndexOfAwayTeamId)
                    _tmpAwayTeam = _collectionAwayTeam.get(_tmpKey_1)
                    if (_tmpAwayTeam == null) {
                            error("Relationship item 'awayTeam' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'away_team_id' and entityColumn named 'id'.")
                    } else {
                        val _tmpTournament: TournamentEntity?
                        val _tmpKey_2: Long
                        _tmpKey_2 = _stmt.getLong(_columnIndexOfTournamentId)
                        _tmpTournament = _collectionTournament.get(_tmpKey_2)
                        if (_tmpTournament == null) {
                                error("Relationship item 'tournament' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'tournament_id' and entityColumn named 'id'.")
                        } else {
                            _item =
                                MatchDetails(_tmpEntity, _tmpHomeTeam, _tmpAwayTeam, _tmpTournament)
                            // Rows are appended in query order, so the list stays newest first.
                            _result.add(_item)
                        }
                    }
                }
            }
            return _result
        } finally {
            // Closing in finally releases the statement both after a normal return and when a
            // column lookup or relation check throws.
            _stmt.close()
        }
    }
}

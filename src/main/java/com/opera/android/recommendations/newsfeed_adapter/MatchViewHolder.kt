/*
 * Binds a sports match card whose content depends on the match status. bindScores first hides
 * every status-specific view, then the branch for the current status shows only the date labels,
 * clock, scores, winner marks or status text it needs. It then rebinds the odds and the stroke
 * style, and updateScores fills the score texts for the live, finished and interrupted cases.
 * onBound takes a shorter path that rebinds only the odds when the first payload asks for it.
 * Dark-mode changes restyle the stroke background and the three odds cells through
 * updateStrokeStyle.
 */
package com.opera.android.recommendations.newsfeed_adapter

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.util.Locale
import unnamed.DarkModeUtils
import unnamed.DrawableResources
import unnamed.InvalidEnumException
import unnamed.FeedItem2
import unnamed.MatchInfo2
import unnamed.OddsView
import unnamed.StringIds
import unnamed.TaskJsonCodec
import unnamed.ViewIds

class MatchViewHolder(view: View) : MatchCardViewHolder3(view) {
    val hostLineLabel = view.findViewById<TextView>(ViewIds.host_line_label)!!
    val guestLineLabel = view.findViewById<TextView>(ViewIds.guest_line_label)!!
    val matchTime = view.findViewById<TextView>(ViewIds.match_time)!!
    val hostWinnerMark = view.findViewById<ImageView>(ViewIds.home_team_is_winner)!!
    val guestWinnerMark = view.findViewById<ImageView>(ViewIds.away_team_is_winner)!!
    val bgStrokeView = view.findViewById<View>(ViewIds.bg_stroke_view)!!
    val oddsView = OddsView(view.findViewById(ViewIds.odds))

    init {
        // Subscribes this holder so that onDarkModeChanged below runs whenever the theme switches,
        // not only when the card is bound.
        registerOnDarkModeChanged()
    }

    override fun bindScores(
        match: MatchInfo2,
        type: MatchItem.Type
    ) {
        // Every status-specific view starts hidden because the holder is reused across matches.
        // Without this, a label, clock or winner mark shown for a previous match's status would
        // stay visible.
        hostLineLabel.visibility = View.GONE
        guestLineLabel.visibility = View.GONE
        matchTime.visibility = View.GONE
        hostWinnerMark.visibility = View.GONE
        guestWinnerMark.visibility = View.GONE
        scoresContainer?.visibility = View.GONE
        mMatchStatusTextView.visibility = View.GONE
        // The flag stays true only for an upcoming match that is not postponed and for a live
        // match. Every other branch clears it.
        containsStateToUpdate = true
        when (TaskJsonCodec.toOrdinal(match.status)) {
            // Not started yet
            0 -> {
                if (match.postponed) {
                    mMatchStatusTextView.setText(StringIds.sports_postponed_label)
                    mMatchStatusTextView.visibility = View.VISIBLE
                    containsStateToUpdate = false
                } else {
                    // The timestamp is in seconds and the date helpers need milliseconds, so
                    // 1700000000 becomes 1700000000000.
                    val timeStampInMillis = match.timestamp * 1000
                    hostLineLabel.text = formatDate(dateFormat, timeStampInMillis)
                    // The first label shows the formatted date and the second shows a relative day
                    // with an abbreviated month. Day granularity means times within the same day
                    // are not broken down further.
                    guestLineLabel.text = DateUtils.getRelativeTimeSpanString(
                        timeStampInMillis, System.currentTimeMillis(),
                        DateUtils.DAY_IN_MILLIS,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
                    )
                    hostLineLabel.visibility = View.VISIBLE
                    guestLineLabel.visibility = View.VISIBLE
                }
            }
            // Live
            1 -> {
                // Non-empty status text from the match wins; only when it is empty is a minute
                // built from the seconds. For example, 2730 elapsed seconds and 150 extra seconds
                // give 45 and 2, so "45+2'". With 30 extra seconds the extra part rounds down to 0
                // and is dropped, leaving "45'".
                var minute = match.statusText
                if (minute.isEmpty()) {
                    val minutes = match.elapsedSeconds / 60
                    val extraMinutes =
                        if (match.extraTimeSeconds / 60 <= 0L) null else match.extraTimeSeconds / 60
                    val addition =
                        extraMinutes?.let { "+$extraMinutes" } ?: ""
                    minute = "$minutes$addition'"
                }
                matchTime.text = minute
                updateScores(match)
                matchTime.visibility = View.VISIBLE
                scoresContainer?.visibility = View.VISIBLE
            }
            // Finished
            2 -> {
                hostLineLabel.text = match.statusText
                guestLineLabel.text = DateUtils.getRelativeTimeSpanString(
                    match.timestamp * 1000, System.currentTimeMillis(),
                    DateUtils.DAY_IN_MILLIS,
                    DateUtils.FORMAT_SHOW_DATE or
                            DateUtils.FORMAT_ABBREV_MONTH
                )
                updateScores(match)
                hostLineLabel.visibility = View.VISIBLE
                guestLineLabel.visibility = View.VISIBLE
                scoresContainer?.visibility = View.VISIBLE
                // Each mark is shown only when winnerId equals that side's team id, so if winnerId
                // matches neither team, both marks stay hidden.
                val winnerTeamId = match.teamIds[0]
                hostWinnerMark.visibility =
                    if (match.winnerId == winnerTeamId) View.VISIBLE else View.GONE
                guestWinnerMark.visibility =
                    if (match.winnerId == match.teamIds[1]) View.VISIBLE else View.GONE
                containsStateToUpdate = false
            }
            // Cancelled
            3 -> {
                mMatchStatusTextView.setText(StringIds.sports_cancelled_label)
                mMatchStatusTextView.visibility = View.VISIBLE
                containsStateToUpdate = false
            }
            // Interrupted
            4 -> {
                mMatchStatusTextView.setText(StringIds.sports_interrupted_label)
                updateScores(match)
                mMatchStatusTextView.visibility = View.VISIBLE
                scoresContainer?.visibility = View.VISIBLE
                containsStateToUpdate = false
            }
            else -> throw InvalidEnumException(0)
        }
        // Runs for every status. It uses the odds from the item stored last, either by a full bind
        // or by an odds-only update; that item may be null.
        oddsView.bind(match, item?.odds)
        // Reapplies the current theme because the view may have been styled under the other mode
        // before it was reused.
        updateStrokeStyle(DarkModeUtils.isDarkMode(itemView.context))
    }

    override fun onBound(
        listItem: FeedItem2,
        payloads: List<Any?>?
    ) {
        // Only the first payload is checked. Any other payload, or no payload at all, falls
        // through to the full bind in the superclass.
        val isOnlyOddsUpdate = payloads?.getOrNull(0) == "update_only_odds_view"
        if (isOnlyOddsUpdate) {
            val matchItem = listItem as MatchItem
            oddsView.bind(matchItem.matchInfo, matchItem.odds)
            // Stores the new item so that a later full bind reads these newer odds through
            // item?.odds.
            item = matchItem
            return
        }
        return super.onBound(listItem, payloads)
    }

    override fun onDarkModeChanged(nightMode: Boolean) {
        super.onDarkModeChanged(nightMode)
        updateStrokeStyle(nightMode)
    }

    override fun updateFollowIcon(isFollowing: Boolean) {
        followButton?.isActivated = isFollowing
    }

    fun updateStrokeStyle(nightMode: Boolean) {
        // Picks the dark or light stroke drawable and applies the same mode to all three odds
        // cells, so the card never mixes the two themes.
        val bgStrokeId =
            if (nightMode) DrawableResources.live_score_bg_stroke_dark else DrawableResources.live_score_bg_stroke
        bgStrokeView.setBackgroundResource(bgStrokeId)
        OddsView.applyDarkMode(oddsView.homeOdds, nightMode)
        OddsView.applyDarkMode(oddsView.drawOdds, nightMode)
        OddsView.applyDarkMode(oddsView.awayOdds, nightMode)
    }

    fun updateScores(match: MatchInfo2) {
        // detailedScores takes precedence over periodScores. When either exists, scores [2, 1]
        // with period scores [1, 0] read "2 (1)" and "1 (0)"; otherwise they read plain "2" and
        // "1". Locale.US keeps the digit format independent of the device locale.
        val periodScores = match.detailedScores ?: match.periodScores
        val scores = match.scores
        if (periodScores != null) {
            hostScore.text = String.format(
                Locale.US,
                "%d (%d)", scores[0], periodScores[0]
            )
            guestScore.text = String.format(
                Locale.US,
                "%d (%d)", scores[1], periodScores[1]
            )
        } else {
            hostScore.text = scores[0].toString()
            guestScore.text = scores[1].toString()
        }
    }
}

/*
 * Drives the head-to-head card of a football view holder from a load state. Empty and error states
 * show the no-matches text, loading shows the progress bar, and a loaded state fills logos,
 * counts, a three-part bar chart and percentages from the team data. Every branch sets the
 * visibility of all three areas, so nothing shown by an earlier state is left visible by mistake;
 * any other state type throws.
 */
package unnamed

import android.view.View

class HeadToHeadUpdateContinuation(private val viewHolder: FootballHeadToHeadView) {

    fun update(state: BaseType) {
        when (state) {
            is EmptyState, is ErrorState -> {
                viewHolder.binding.progressBar.visibility = View.GONE
                viewHolder.binding.noMatchesText.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the content's space in the layout while it is
                // hidden.
                viewHolder.binding.content.contentView.visibility = View.INVISIBLE
            }
            is LoadedState -> {
                viewHolder.binding.progressBar.visibility = View.GONE
                viewHolder.binding.noMatchesText.visibility = View.GONE
                viewHolder.binding.content.contentView.visibility = View.VISIBLE
                val v2HTeams = state.data
                // A blank logo URL is passed to the loader as null rather than as an empty string.
                viewHolder.picasso.load(v2HTeams.firstTeamLogoUrl.takeUnless { it.isBlank() }).into(viewHolder.binding.content.firstTeamLogo, null)
                viewHolder.picasso.load(v2HTeams.secondTeamLogoUrl.takeUnless { it.isBlank() }).into(viewHolder.binding.content.secondTeamLogo, null)
                // The total is the match count shown in the title, e.g. 3 first-team wins, 1 draw
                // and 1 second-team win give 5.
                val totalMatches = v2HTeams.firstTeamWins + v2HTeams.draws + v2HTeams.secondTeamWins
                viewHolder.binding.content.title.text = viewHolder.itemView.resources.getString(R.string.football_last_matches_title, totalMatches.toString())
                viewHolder.binding.content.firstTeamWinsCount.text = v2HTeams.firstTeamWins.toString()
                viewHolder.binding.content.drawsCount.text = v2HTeams.draws.toString()
                viewHolder.binding.content.secondTeamWinsCount.text = v2HTeams.secondTeamWins.toString()
                // invalidate makes the chart redraw with the three new values.
                viewHolder.binding.content.barChart.apply { firstValue = v2HTeams.firstTeamWins; secondValue = v2HTeams.draws; thirdValue = v2HTeams.secondTeamWins; invalidate() }
                // The percentages need a nonzero total to divide by; with 3, 1 and 1 out of 5 they
                // read 60%, 20% and 20%. Each is rounded on its own, so 1, 1 and 1 give 33% three
                // times, summing to 99.
                if (totalMatches > 0) {
                    // percent1 is the draws share, percent2 the first team's and percent3 the
                    // second team's, as the assignments below show.
                    val percent1 = MathUtils.roundToInt(v2HTeams.draws / totalMatches.toFloat() * 100f)
                    val percent2 = MathUtils.roundToInt(v2HTeams.firstTeamWins / totalMatches.toFloat() * 100f)
                    val percent3 = MathUtils.roundToInt(v2HTeams.secondTeamWins / totalMatches.toFloat() * 100f)
                    viewHolder.binding.content.firstTeamWinsPercent.text = percent2.toString() + "%"
                    viewHolder.binding.content.drawsPercent.text = percent1.toString() + "%"
                    viewHolder.binding.content.secondTeamWinsPercent.text = percent3.toString() + "%"
                } else {
                    // With no matches each label shows a bare 0 without a percent sign.
                    viewHolder.binding.content.firstTeamWinsPercent.text = "0"
                    viewHolder.binding.content.drawsPercent.text = "0"
                    viewHolder.binding.content.secondTeamWinsPercent.text = "0"
                }
            }
            LoadingModelState -> {
                viewHolder.binding.progressBar.visibility = View.VISIBLE
                viewHolder.binding.noMatchesText.visibility = View.GONE
                viewHolder.binding.content.contentView.visibility = View.INVISIBLE
            }
            else -> throw InvalidEnumException(0)
        }
    }
}

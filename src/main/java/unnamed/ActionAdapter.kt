package unnamed

import android.net.Uri
import android.view.View
import com.opera.android.apexfootball.model.Tournament
import com.opera.android.hints.HintPopupBase

/**
 * Each method casts target to the one type it needs, so a call that doesn't match target's type
 * throws ClassCastException.
 */
class ActionAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : HintPopupBase.AnchorProvider, Availability,
    Gate.Condition, TournamentClickListener, FileSelectionListener, ItemSourceBuilder {

    override fun getAnchorView(): View {
        return target as View
    }

    override fun isAvailable(): Boolean {
        val source = target as AvailabilitySource
        // Both a ready and a pending state count as available.
        return source.state.isReady() || source.state.isPending()
    }

    override fun build(): ItemListSource {
        // A null target falls back to a LoadMoreHolder using the spinner layout.
        return target as PresetItemSource? ?: LoadMoreHolder(R.layout.discover_spinner)
    }

    override fun isSatisfied(): Boolean {
        // Kinds 2 and 3 pick their controllers; every other kind is treated as a SheetController.
        return when (kind) {
            2 -> (target as CommentController).isActive()
            3 -> (target as DialogController).isActive()
            else -> (target as SheetController).isActive()
        }
    }

    override fun onTournamentClicked(tournament: Tournament) {
        val directions = ActionFootballFavouritesToFootballTournament(tournament, null)
        NavigationUtils.navigate(target as FootballFavouritesFragment, directions)
    }

    override fun onFileSelected(item: FileItem, uri: Uri) {
        val selection = FileSelection.Picked(item, null)
        val fragment = target as FileBrowserFragment
        fragment.saveSelection(selection)
        fragment.finishSelection()
    }
}

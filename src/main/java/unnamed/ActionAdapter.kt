package unnamed

import android.net.Uri
import android.view.View
import com.opera.android.BaseFragment
import com.opera.android.apexfootball.favourites.FootballFavouritesFragment
import com.opera.android.apexfootball.model.Tournament
import com.opera.android.hints.HintPopupBase

/**
 * Each method casts target to the one type it needs, so a call that doesn't match target's type
 * throws ClassCastException.
 */
class ActionAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : HintPopupBase.AnchorProvider, Availability,
    BaseListener.Host, SearchTournamentAdapter.TournamentClickListener, FileSelectionListener, ItemSourceBuilder,
    SyncGuard.Section {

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

    override fun isActive(): Boolean {
        // Kinds 2 and 3 pick their controllers; every other kind is treated as a SheetController.
        // Kind 2 is the share sheet of a clip's detail page, 3 a comment like on a comment page
        // (both BaseCommentFragment), any other a rank feed page (a BaseFragment).
        return when (kind) {
            2 -> (target as BaseCommentFragment).isActive()
            3 -> (target as BaseCommentFragment).isActive()
            else -> (target as BaseFragment).isActive()
        }
    }

    override fun onTournamentClicked(tournament: Tournament) {
        val directions = ActionFootballFavouritesToFootballTournament(tournament, null)
        FragmentNavigation.navigate(target as FootballFavouritesFragment, directions)
    }

    override fun onFileSelected(item: FileItem, uri: Uri) {
        // The browser keeps the picked item as its selection (FileBrowserFragment.saveSelection), then closes.
        val fragment = target as FileBrowserFragment
        fragment.saveSelection(item)
        fragment.finish()
    }

    override fun execute(): Any? {
        (target as StoreOwner).store.clear()
        return null
    }
}

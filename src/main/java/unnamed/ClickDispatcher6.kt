package unnamed

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.fenririx.play.sdk.GameListActivity
import com.opera.android.App
import com.opera.android.apexfootball.scores.FootballScoresFragment
import com.opera.android.news.newsfeed.ArticleDetailRelatedPopup
import com.opera.android.EventDispatcher2
import java.io.IOException
import java.util.ArrayList
import java.util.UUID

/**
 * type picks the action and fixes what host must be, so a mismatched pair throws on click. Any
 * unlisted type takes the lzc branch.
 */
class ClickDispatcher6(val host: Any, val type: Int) : View.OnClickListener, Consumer2<Any?> {
    override fun onClick(view: View) {
        when (type) {
            0 -> (host as ArticleDetailRelatedPopup).dismiss()
            1 -> NavHostFragment.findNavController(host as FootballScoresFragment).navigate(ActionOnlyNavDirections(R.id.action_footballScores_to_footballLive))
            2 -> (host as com.opera.android.ads.p).b()
            3 -> (host as GameListActivity).onBackPressed()
            4 -> {
                val fragment = host as VideoHistoryFragment
                // Matches are collected first so that the adapter list is not changed while it is
                // being iterated.
                val selected = ArrayList<ListItem2<*>>()
                for (entry in fragment.createPagingCallbacks().items as ArrayList<ListItem2<*>>) {
                    if (entry.hasFlag(32)) {
                        if (entry.type == AdFlags.CLIP_HISTORY) {
                            selected.add(entry)
                        }
                    }
                }
                for (entry in selected) {
                    if (entry.data !is ClipPost) {
                        continue
                    }
                    val clipStore = ClipHistory.getInstance()
                    val clip = entry.data as ClipPost
                    try {
                        val storage = clipStore.diskCache.get() as DiskLruCache?
                        if (storage != null) {
                            storage.remove(clip.id)
                            (clipStore.idList.get() as MutableList<Any?>).remove(clip.id)
                            clipStore.idList.store()
                            // The history changed; listeners (the profile page) look at it again.
                            if (clipStore.size() == 0) {
                                EventDispatcher2.post(ComponentHolder(clip))
                            }
                        }
                    } catch (e: IOException) {
                        // Ignored; the entry is still removed from the list below.
                    }
                    val index = fragment.createPagingCallbacks().items.indexOf(entry)
                    // A missing entry (-1) or one at index 0 stays in the adapter, and
                    // exitEditMode is skipped for it.
                    if (index <= 0) {
                        continue
                    }
                    // After removeAt(index), the next entry moves into index. For example, with
                    // [LABEL, clip], removing 1 leaves size 1 == index, so the label is removed too.
                    fragment.createPagingCallbacks().removeAt(index)
                    val adapter = fragment.createPagingCallbacks()
                    val previousIndex = index - 1
                    val previousType = (adapter.getItem(previousIndex) as ListItem2<*>).type
                    // Drop a label that no longer has any entries below it.
                    if (previousType == AdFlags.LABEL && (index == adapter.items.size || (adapter.getItem(index) as ListItem2<*>).type == AdFlags.LABEL)) {
                        adapter.removeAt(previousIndex)
                    }
                    // Once the list is empty, an EMPTY row with a random id is added.
                    if (adapter.items.size == 0) {
                        adapter.addItem(ListItem2(AdFlags.EMPTY, UUID.randomUUID().toString(), ListItem2.EmptyData()))
                    }
                    fragment.exitEditMode()
                }
                // These run even when nothing was selected.
                fragment.clearSelection()
                fragment.selectAllCheckBox.setChecked(fragment.areAllSelected())
                fragment.updateEditVisibility()
                fragment.deleteButton.setBackgroundResource(DrawableResources.video_history_delete_button_un_select_corner_bg)
                fragment.deleteButton.setClickable(false)
            }
            5 -> {
                val fragment = host as FollowingPublishersFragment
                fragment.controller.reportClick(NewsUiElement.CLOSE_BUTTON, "hybrid_publishers", false)
                fragment.onCloseRequested(false)
            }
            6 -> (host as ji8).n0()
            7 -> {
                val item = (host as n79).item
                // Only an s99 item gets y(); other items are ignored.
                val episode = item as? s99
                episode?.y()
            }
            8 -> accept(view)
            else -> {
                val onClose = (host as lzc).m
                onClose?.invoke()
            }
        }
    }

    /** Type 8 is the denial result of VideoDownloadManager's confirm dialog: host, a consumer, gets false. */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        if (type == 8) {
            (host as Consumer2<Boolean>).accept(false)
            // Reported as a download result with status -13 (declined on mobile data), as
            // VideoDownloadCallback reports the others.
            val events = App.appState().getNewsFeedBackend().feedbackTracker
            events.enqueueImpression(FeedbackTracker.DownloadResultEvent(-13), false)
        }
    }
}

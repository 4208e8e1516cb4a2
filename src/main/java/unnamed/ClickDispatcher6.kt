package unnamed

import android.view.View
import com.fenririx.play.sdk.GameListActivity
import com.opera.android.App
import com.opera.android.apexfootball.scores.FootballScoresFragment
import com.opera.android.news.newsfeed.ArticleDetailRelatedPopup
import java.io.IOException
import java.util.ArrayList
import java.util.UUID

/**
 * type picks the action and fixes what host must be, so a mismatched pair throws on click. Any
 * unlisted type takes the lzc branch.
 */
class ClickDispatcher6(val host: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> (host as ArticleDetailRelatedPopup).m()
            1 -> sp5.u(vgd.k(host as FootballScoresFragment), r5(ez9.action_footballScores_to_footballLive))
            2 -> (host as com.opera.android.ads.p).b()
            3 -> (host as GameListActivity).onBackPressed()
            4 -> {
                val fragment = host as ng5
                // Matches are collected first so that the adapter list is not changed while it is
                // being iterated.
                val selected = ArrayList<yv3<*>>()
                for (entry in fragment.F0_2().a_4 as ArrayList<yv3<*>>) {
                    if (entry.y(32)) {
                        if (entry.i == td2.CLIP_HISTORY) {
                            selected.add(entry)
                        }
                    }
                }
                for (entry in selected) {
                    if (entry.k !is tv5) {
                        continue
                    }
                    val clipStore = kp1.a()
                    val clip = entry.k as tv5
                    try {
                        val storage = clipStore.a.c() as e73?
                        if (storage != null) {
                            storage.u(clip.e)
                            (clipStore.b.c() as MutableList<Any?>).remove(clip.e)
                            if (clipStore.b() == 0) {
                                com.opera.android.j.c(po6(clip))
                            }
                        }
                    } catch (e: IOException) {
                        // Ignored; the entry is still removed from the list below.
                    }
                    val index = fragment.F0_2().a_4.indexOf(entry)
                    // A missing entry (-1) or one at index 0 stays in the adapter, and P0 is
                    // skipped for it.
                    if (index <= 0) {
                        continue
                    }
                    // After j(index), the next entry moves into index. For example, with [LABEL,
                    // clip], removing 1 leaves size 1 == index, so the label is removed too.
                    fragment.F0_2().j(index)
                    val adapter = fragment.F0_2()
                    val previousIndex = index - 1
                    val previousType = (adapter.e(previousIndex) as yv3<*>).i
                    // Drop a label that no longer has any entries below it.
                    if (previousType == td2.LABEL && (index == fragment.F0_2().a_4.size || (fragment.F0_2().e(index) as yv3<*>).i == td2.LABEL)) {
                        fragment.F0_2().j(previousIndex)
                    }
                    // Once the list is empty, an EMPTY row with a random id is added.
                    if (fragment.F0_2().a_4.size == 0) {
                        fragment.F0_2().b(yv3(td2.EMPTY, UUID.randomUUID().toString(), yv3.b()))
                    }
                    fragment.P0()
                }
                // These run even when nothing was selected.
                fragment.Q0()
                fragment.F.setChecked(fragment.O0())
                fragment.R0()
                fragment.G.setBackgroundResource(ny9.video_history_delete_button_un_select_corner_bg)
                fragment.G.setClickable(false)
            }
            5 -> {
                val fragment = host as km5
                fragment.g0().f_3.D(ldd.CLOSE_BUTTON, "hybrid_publishers", false)
                fragment.d0()
            }
            6 -> (host as ji8).n0()
            7 -> {
                val item = (host as n79).item
                // Only an s99 item gets y(); other items are ignored.
                val episode = item as? s99
                episode?.y()
            }
            8 -> {
                (host as hd1).d(false)
                val events = App.A().e().f_3
                events.c(tx3.d0(-13))
            }
            else -> {
                val onClose = (host as lzc).m
                onClose?.invoke()
            }
        }
    }
}

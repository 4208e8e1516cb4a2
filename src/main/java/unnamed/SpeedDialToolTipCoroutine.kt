/*
 * Suspend handler that applies a new speed dial list to a news tab and manages its one-off
 * tooltip. It decides whether the tooltip may show, stores that in the fragment's
 * tooltipPendingDismiss, and then updates the list's visibility, the adapter and the app bar. When
 * allowed and no tooltip exists yet, it inflates one into the fragment's root view, makes it
 * follow the app bar, raises the stored show count, and posts delayed show and hide calls.
 * Otherwise it hides the tooltip and clears every pending message on the fragment's handler.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.opera.android.App
import com.opera.android.news.newsfeed.FeedConfig
import com.opera.android.newsfeedpage.feeds.MainTabAppBarLayout
import com.opera.android.newsfeedpage.feeds.NewsTabFragment

class SpeedDialToolTipCoroutine(
    private val fragment: NewsTabFragment,
    private val speedDialLyt: RecyclerView,
    private val adapter: SpeedDialAdapter,
    private val appBarLayout: MainTabAppBarLayout?,
) : suspend (List<FeedItem2>) -> Unit {

    override suspend fun invoke(dials: List<FeedItem2>) {
        val f = fragment

        // The tool tip is shown at most three times.
        f.tooltipPendingDismiss = dials.isNotEmpty() &&
                (f.activity as? ToolTipHost)?.canShowToolTip(false) == true &&
                (f.activity as? ToolTipHost)?.isToolTipAllowed() == true &&
                FeedConfig.FeedConfigFlag.ENABLE_SPEED_DIAL_TOOL_TIP.isEnabled(FeedConfig.PREFS) &&
                App.prefsFor(PrefFile.GENERAL).getInt("sp_key_speed_dial_tool_tip_show_count", 0) < 3

        dials.forEach {
            if (f.tooltipPendingDismiss) speedDialLyt.setOnClickListener {
                f.dismissToolTip()
            }
        }

        speedDialLyt.visibility = if (dials.isEmpty()) View.GONE else View.VISIBLE

        adapter.setItems(dials)

        appBarLayout?.setPublisherSpeedDialsEmpty(dials.isEmpty())

        val handler = f.mainHandler

        if (f.tooltipPendingDismiss) {
            // The tooltip is inflated only once; later allowed calls neither raise the count nor
            // post new show or hide calls.
            if (f.tooltipLayout == null) {
                f.view?.let {
                    // attachToRoot is true, so the tooltip is added to the fragment's root view,
                    // which must be a ViewGroup.
                    val ipCls = PublisherSpeedDialToolTipLayoutBinding.inflate(
                        LayoutInflater.from(it.context), it as ViewGroup, true
                    )
                    val toolTip = ipCls.root
                    f.tooltipLayout = toolTip

                    ipCls.hintClose.root.setOnClickListener { fragment.dismissToolTip() }
                    appBarLayout?.setVerticalOffsetChangedListener(
                        object : AppBarLayout.OnOffsetChangedListener {
                            override fun onOffsetChanged(
                                appBarLayout: AppBarLayout?,
                                verticalOffset: Int,
                            ) {
                                // The app bar offset runs from 0 down to minus its scroll range,
                                // so an offset of -40 lifts the tooltip 40 px along with the
                                // collapsing bar.
                                toolTip.translationY = verticalOffset.toFloat()
                            }
                        })

                    speedDialLyt.addOnScrollListener(SpeedDialScrollListener(fragment))

                    // The count rises when the tooltip is inflated, not when the delayed show
                    // actually runs.
                    val showCount = App.prefsFor(PrefFile.GENERAL).getInt(
                        "sp_key_speed_dial_tool_tip_show_count", 0
                    ) + 1
                    val editor = App.prefsFor(PrefFile.GENERAL).MmkvEditor()
                    editor.putInt("sp_key_speed_dial_tool_tip_show_count", showCount)
                    editor.apply()

                    // The tooltip appears after 2 s and is hidden at 17 s, so it stays visible for
                    // at most 15 s.
                    handler.postDelayed({ fragment.showToolTip(toolTip) }, 2000L)

                    handler.postDelayed({ fragment.hideToolTip() }, 17000L)
                }
            }
        } else {
            fragment.tooltipLayout?.visibility = View.GONE
            // A null token removes every pending callback and message on this handler, including
            // the show and hide posted above.
            handler.removeCallbacksAndMessages(null)
            fragment.tooltipViewAnimator?.cancel()
            // tooltipPendingDismiss is always false here, so this marks the tooltip as not
            // showing.
            fragment.tooltipShowing = fragment.tooltipPendingDismiss
        }
    }
}

/*
 * Binds a collapsible card of football matches: a configurable header, a sponsor row, a horizontal
 * match list and a footer that toggles expansion. Each bind creates a main-thread coroutine scope
 * that collects two view-model flows, and unbinding cancels that scope. footballState copies odds
 * into MatchItems, and flagState switches between the subtitle-and-toggle layout and the sponsor
 * layout. The expanded flag lives in the companion, so every holder shares it. Expanding calls
 * tryUpdateOdds, which fetches odds only while bound, with items present, flagState true and no
 * earlier fetch still running.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.opera.android.App
import com.opera.android.apexfootball.FootballScoresRecyclerView
import com.opera.android.custom_views.AsyncImageView
import unnamed.FeedItem2
import com.opera.android.recommendations.newsfeed_adapter.MatchItem
import com.opera.android.startpage.common.SnappingRecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.max

class MultiFootballMatchesItemViewHolder(view: View) : BaseViewHolder(view) {
    private val headerIconView: ImageView = view.requireViewById(R.id.header_icon)
    private val headerTitleView: TextView = view.requireViewById(R.id.header_title)
    private val headerSubTitleView: TextView = view.requireViewById(R.id.header_sub_title)
    private val headerBgImageView: ImageView = view.requireViewById(R.id.header_bg_image)
    private val sponsorLabelView: TextView = view.requireViewById(R.id.sponsor_label)
    private val sponsorIconView: AsyncImageView = view.requireViewById(R.id.sponsor_icon)
    private val sponsorTitleView: TextView = view.requireViewById(R.id.sponsor_title)
    private val toggleButton: View = view.requireViewById(R.id.toggle_button)
    private val recyclerView: FootballScoresRecyclerView = view.requireViewById(R.id.recycler_view)
    private val footerView: View = view.requireViewById(R.id.footer)
    private val footerBgImageView: ImageView = view.requireViewById(R.id.footer_bg_image)
    /**
     * Set in onBound and cleared in onUnbound; tryUpdateOdds does nothing while it is null.
     */
    private var updateScope: CoroutineScope? = null
    /**
     * Cleared by invokeOnCompletion, so each holder runs at most one odds fetch at a time.
     */
    private var updateInProgress = false
    /**
     * Scoped to the hosting activity, so every holder in that activity gets the same view model
     * instance.
     */
    private val viewModel: FootballViewModel2 =
        ViewModelProvider(DisplayUtils.findActivity(view.context) as FragmentActivity)[FootballViewModel2::class.java]
    /**
     * Reads and writes the shared companion flag; the setter reapplies visibility even when the
     * value is unchanged, and expanding also requests odds.
     */
    private var expanded: Boolean
        get() = sExpanded
        set(value) {
            sExpanded = value
            recyclerView.isVisible = value
            footerView.isVisible = value
            toggleButton.isActivated = value
            if (value) {
                tryUpdateOdds()
            }
        }

    companion object {
        private var sExpanded: Boolean = true

        /**
         * Hides the view for a null or empty URL; targets that are not AsyncImageView are
         * requested square at the larger screen side, e.g. a 1080x2400 screen loads at 2400x2400.
         */
        private fun loadImage(url: String?, view: ImageView) {
            if (url.isNullOrEmpty()) {
                view.visibility = View.GONE
                return
            }

            view.visibility = View.VISIBLE
            if (view is AsyncImageView) {
                view.load(url, 4608, null)
            } else {
                // The larger of the two screen dimensions
                val size = max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                ImageUtils.loadImage(view, url, size, size, 4608, null)
            }
        }
    }

    init {
        recyclerView.overScrolledListener = AppEventHandler()
        footerView.setOnClickListener(ThrottledClickListener.throttle { expanded = !expanded })

        // Header icon and backgrounds are read once per holder; an unset key falls back to empty
        // and hides its view.
        val c = FootballConfig
        loadImage(c.settings.getStringOrDefault("live_scores_header_icon_url", ""), headerIconView)
        loadImage(c.settings.getStringOrDefault("live_scores_header_bg_icon_url", ""), headerBgImageView)
        loadImage(c.settings.getStringOrDefault("live_scores_footer_bg_icon_url", ""), footerBgImageView)
    }

    private fun tryUpdateOdds() {
        if (updateInProgress) return
        val itemCount = adapter?.itemCount ?: 0
        // Nothing to fetch for an empty list or when flagState is false.
        if (itemCount == 0 || !viewModel.flagState.value) return
        val scope = updateScope ?: return
        updateInProgress = true
        scope.launch {
            val items = adapter?.getItems() ?: return@launch
            val matchInfos = items.filterIsInstance<MatchItem>().map { it.matchInfo }
            // Stops here if the holder was unbound or rebound before the coroutine ran.
            currentCoroutineContext().ensureActive()
            // flagState is checked again because it may have turned false after the launch.
            if (viewModel.flagState.value && matchInfos.isNotEmpty()) {
                viewModel.favoritesState.fetch(matchInfos.map {
                    // Requires each match to list at least two team ids.
                    MatchRequest(it.id, it.teamIds[0], it.teamIds[1])
                })
            }
        }.invokeOnCompletion { updateInProgress = false }
    }

    override fun addItemDecorations(recyclerView: SnappingRecyclerView) {
        recyclerView.addItemDecoration(HorizontalSpacingDecoration())
    }

    override fun onBound(startPageItem: FeedItem2) {
        super.onBound(startPageItem)
        // Stops the previous bind's collectors and any fetch launched in that scope.
        updateScope?.cancel()
        // SupervisorJob keeps one failing collector from cancelling the other.
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        val vm = viewModel
        vm.footballState.onEach { map ->
            val items = adapter?.getItems() ?: return@onEach
            items.forEachIndexed { index, item ->
                if (item is MatchItem) {
                    val data = map[item.matchInfo.id]
                    // Only items whose odds differ are replaced, tagged update_only_odds_view; a
                    // match missing from the map gets null odds, and one already null is left
                    // alone.
                    if (data?.odds != item.odds) {
                        item.odds = data?.odds
                        (adapter?.items as? ObservableItemList2)
                            ?.replaceItems(index, listOf(item), "update_only_odds_view")
                    }
                }
            }
        }.launchIn(scope)

        vm.flagState.onEach {
            if (it) {
                tryUpdateOdds()
            }
            val config = FootballConfig
            headerTitleView.text = config.settings.getStringOrDefault("live_scores_title", "").ifEmpty { headerTitleView.context.getString(R.string.live_scores_default_title) }
            headerSubTitleView.isVisible = !it
            if (headerSubTitleView.isVisible) {
                headerSubTitleView.text = config.settings.getStringOrDefault("live_scores_sub_title", "").ifEmpty { headerSubTitleView.context.getString(R.string.live_scores_default_sub_title) }
            }
            toggleButton.isVisible = !it
            // The listener is removed while the toggle is hidden, so then only the footer can
            // collapse the list.
            toggleButton.setOnClickListener(if (toggleButton.isVisible) ThrottledClickListener.throttle { expanded = !expanded } else null)
            sponsorLabelView.isVisible = it
            sponsorIconView.isVisible = it
            sponsorTitleView.isVisible = it
            if (it) {
                loadImage(vm.footerBrand()?.url?.toString(), sponsorIconView)
                sponsorTitleView.text = vm.footerBrand()?.name
            } else {
                sponsorIconView.clear()
            }

            // Turning the flag on forces expansion, while turning it off keeps the current state,
            // e.g. a collapsed card stays collapsed; the assignment always runs the setter.
            expanded = expanded || it
        }.launchIn(scope)
        updateScope = scope
    }

    override fun onUnbound() {
        // Cancelling stops both collectors and any pending fetch, and the null makes later
        // tryUpdateOdds calls do nothing.
        updateScope?.cancel()
        updateScope = null
        super.onUnbound()
    }
}

/*
 * Runs the game-center home list screen. updateConfigState calls super first, then fetches the
 * view models and drops dialog types that pageOptions or popup config disable. It also requests
 * remote config when no local copy exists, and wires the grid adapter, empty/loading view, scroll
 * listener and swipe refresh. onViewCreated subscribes observers to view-model LiveData and picks
 * the first data source: the list saved by the last onDestroyView, a pull refresh, or a merged
 * local cache read. Pause/resume toggle adapter auto-scroll and BannerFeedState. Every lateinit
 * field is set in updateConfigState, so callbacks reading one throw
 * UninitializedPropertyAccessException if it has not yet run.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.fenririx.play.config.ConfigData
import com.fenririx.play.home.GameItem
import com.xiaomi.glgm.R
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Game-center home screen. pageOptions switches the random button, shortcut container, popups and
 * pull-to-refresh; its source, when non-empty, replaces Utility.launchSource.
 */
class HomeFragment(
    val pageOptions: PageOptions = PageOptions(true, true, true, true, true, "default"),
) : BaseFragment2<HomeLayoutBinding>() {

    /**
     * Cleared in onDestroyBinding, which onDestroyView calls after super.onDestroyView.
     */
    private val dataCache = mutableMapOf<Any, Any>()

    /**
     * The HomeBindingInflater object is itself the function, so no lambda wrapper is needed.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> HomeLayoutBinding = HomeBindingInflater

    /**
     * These four view models come from three scopes: activity, application and fragment; see
     * updateConfigState.
     */
    lateinit var mainViewModel: MainViewModel
    lateinit var shareViewModel: GameLoadViewModel
    lateinit var homeViewModel: GameCenterViewModel
    lateinit var dialogViewModel: GameDialogManager

    lateinit var mAdapter: HomeGameAdapter
    lateinit var emptyView: HomeLottieToggleListener

    var pendingRefresh = false

    /** Set just before a game handed in through ResultCallback4 is opened. */
    var gamePending = false
    /**
     * Makes the desktop_guide event fire at most once per fragment instance, on the first scroll
     * that leaves the shortcut container visible.
     */
    private var desktopGuideShown = false

    /**
     * On every scroll event, canScrollVertically(-1) is true while content lies above the
     * viewport. The top and bottom containers are hidden then and shown again once the list is
     * back at its top.
     */
    private inner class HomeScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val canScrollUp = recyclerView.canScrollVertically(-1)

            fun showRandomButton() {
                if (pageOptions.showRandom) {
                    viewBinding.topContainer.visibility = if (canScrollUp) View.GONE else View.VISIBLE
                }
            }

            fun showShortcutContainer() {
                // The container is only toggled while it has children, so an empty one keeps its
                // current visibility.
                if (pageOptions.showShortcut && viewBinding.bottomContainer.childCount > 0) {
                    val visibility = if (canScrollUp) View.GONE else View.VISIBLE
                    viewBinding.bottomContainer.visibility = visibility
                    if (!desktopGuideShown && visibility == View.VISIBLE) {
                        desktopGuideShown = true
                        AnalyticsLogger.logParamEvent("desktop_guide", "tab",
                            "show")
                    }
                }
            }

            showRandomButton()
            showShortcutContainer()
        }
    }

    /**
     * Created in updateConfigState and removed in onDestroyView.
     */
    private lateinit var homeScrollListener: HomeScrollListener


    override fun updateConfigState() {
        fun initListener(options: PageOptions) {
            // A null or empty source leaves Utility.launchSource as it was.
            if (!TextUtils.isEmpty(options.source)) {
                Utility.launchSource = options.source
            }

            mainViewModel = getActivityViewModel(MainViewModel::class.java)
            shareViewModel = getApplicationViewModel(GameLoadViewModel::class.java)
            homeViewModel = getFragmentViewModel(GameCenterViewModel::class.java)
            dialogViewModel = getFragmentViewModel(GameDialogManager::class.java)

            // isInMultiWindowMode exists from API 24 (N); older devices report false.
            // requireActivity throws IllegalStateException when detached, and the catch also turns
            // that into false.
            val isInMultiWindowMode = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    requireActivity().isInMultiWindowMode
                } else
                    false
            } catch (exception: Exception) {
                false
            }

            dialogViewModel.isDialogShowing = false
            dialogViewModel.isInMultiWindowMode = isInMultiWindowMode
            // The map is changed in place. Types removed here never get a DialogCheckCallback in
            // onViewCreated, because that loop walks dialogs.values.
            val map = dialogViewModel.dialogs
            if (!options.showShortcut) {
                map.remove(GameDialogType.GAME_SHORTCUT_BOTTOM_VIEW)
                map.remove(GameDialogType.GAME_SHORTCUT_POPUP)
            }
            val showPopup = options.showPopup
            // The != true check treats a null popupData the same as a disabled popup, so the entry
            // is removed.
            if (!showPopup || GameCenterTracker.popupData?.isScreenPopupEnabled() != true) {
                map.remove(GameDialogType.GAME_HOME_AD_POPUP)
            }
            if (!showPopup || GameCenterTracker.popupData?.isGuidePopupEnabled() != true) {
                map.remove(GameDialogType.GAME_HOME_POPUP)
            }

            // Request the remote config only while no local copy exists
            if (ConfigData.localConfigData == null) {
                val configRepository = GameSortConfigLoader()
                val callback = ConfigRequestCallback(configRepository, ConfigLambda.ignoreConfig)
                val params = LinkedHashMap<String, String>()
                // Region is fixed to GLOBAL, language and region come from LocaleHelper, and each
                // request gets a new hex trace id.
                params["r"] = "GLOBAL"
                params["l"] = LocaleHelper.language
                params["loc"] = LocaleHelper.region
                params["traceId"] = IdGenerators.HexIdGenerator.generateId()
                // The returned observer is stored in the repository's resultCache.
                val observer = configRepository.execute(params, callback)
                configRepository.resultCache.add(observer)
            }

            mAdapter = HomeGameAdapter(requireContext())
            // 15 spans split evenly into rows of 3 items (5 spans each) or 5 items (3 spans each).
            // These match the widthPixels/3 and widthPixels/5 widths computed in onUiEvent.
            // HomeSpanSizeLookup, set below, gives each item its span.
            val manager = GridLayoutManager(context, 15)
            val recyclerView = viewBinding.recyclerView
            recyclerView.layoutManager = manager
            // With both flags off, items may draw outside their bounds and content scrolls under
            // the padding instead of being cut at it.
            recyclerView.clipChildren = false
            recyclerView.clipToPadding = false
            recyclerView.addItemDecoration(
                GameSpaceItemDecoration(
                    recyclerView,
                    this@HomeFragment
                )
            )
            mAdapter.bindToRecyclerView(viewBinding.recyclerView)
            mAdapter.openLoadAnimation()
            mAdapter.setFirstOnly(true)
            val onStartDragListener = OnStartDragListenerImpl(this@HomeFragment)
            // Turns on load-more with OnStartDragListenerImpl as the listener, starting in the
            // idle (not loading) state.
            mAdapter.loadMoreListener = onStartDragListener
            mAdapter.nextLoadEnabled = true
            mAdapter.loadMoreEnabled = true
            mAdapter.loading = false
            // Only fills recyclerView when bindToRecyclerView left it unset.
            if (mAdapter.recyclerView == null) {
                mAdapter.recyclerView = viewBinding.recyclerView
            }

            val emptyContext = requireContext()
            val refreshAction = EmptyRefreshAction(this@HomeFragment, 3)
            val toggleListener = HomeLottieToggleListener()
            toggleListener.context = emptyContext
            toggleListener.onRefreshClick = refreshAction
            // Inflated with a null parent, so the XML layout params are not applied and
            // emptyContent.layoutParams is null. The check further down then keeps MATCH_PARENT
            // for both sizes.
            toggleListener.view = LayoutInflater.from(emptyContext).inflate(R.layout.mggc_view_game_center_empty, null)
            // Each !! makes a missing btn_refresh, empty, icon_loading or loading id fail here
            // with NullPointerException.
            toggleListener.view.findViewById<TextView>(R.id.btn_refresh)!!.setOnClickListener(toggleListener)
            toggleListener.view.findViewById<TextView>(R.id.tip_error)
            toggleListener.view.findViewById<TextView>(R.id.tip_loading)
            toggleListener.view.findViewById<ImageView>(R.id.icon_error)
            toggleListener.emptyLayout = toggleListener.view.findViewById<View>(R.id.empty)!!
            toggleListener.loadingAnimation = toggleListener.view.findViewById<LottieAnimationView>(R.id.icon_loading)!!
            toggleListener.loadingLayout = toggleListener.view.findViewById<View>(R.id.loading)!!
            emptyView = toggleListener

            // Put the empty view into the adapter's empty layout
            val emptyContent = emptyView.view
            var insert = false
            // The FrameLayout holder is created only once. Later calls reuse it and just swap its
            // child. insert is true only when the holder is new.
            if (mAdapter.emptyLayout == null) {
                mAdapter.emptyLayout = FrameLayout(emptyContent.context)
                val params: ViewGroup.MarginLayoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                val layoutParams = emptyContent.layoutParams
                if (layoutParams != null) {
                    params.width = layoutParams.width
                    params.height = layoutParams.height
                }
                mAdapter.emptyLayout!!.layoutParams = params
                insert = true
            }
            mAdapter.emptyLayout!!.removeAllViews()
            mAdapter.emptyLayout!!.addView(emptyContent)
            mAdapter.isUseEmpty = true
            // The adapter is told about the new row at position 0 only when the holder was just
            // created and it now reports exactly one empty-view item.
            if (insert && mAdapter.getEmptyViewCount() == 1) {
                mAdapter.notifyItemInserted(0)
            }

            // Bound method reference; see onGameItemClicked for the click counting.
            mAdapter.onItemClickListener = this@HomeFragment::onGameItemClicked
            mAdapter.onGameExposed = GameExposeCallback
            mAdapter.onCategoryClick = CategoryClickCallback(this@HomeFragment, 0)
            mAdapter.onMoreClickListener = MoreClickCallback(this@HomeFragment, 0)
            manager.spanSizeLookup = HomeSpanSizeLookup(this@HomeFragment)
            val randomLayout = viewBinding.topContainer
            randomLayout.setOnClickListener(RandomClickListener(2, this@HomeFragment, randomLayout))
            homeScrollListener = HomeScrollListener()
            viewBinding.recyclerView.addOnScrollListener(homeScrollListener)
            viewBinding.refreshLayout.run {
                setColorSchemeResources(R.color.mggc_theme_color)
                setOnRefreshListener(HomeRefreshListener(this@HomeFragment))
            }
            // Cleared to null in onDestroyView. The application-scoped view model outlives this
            // view and would otherwise keep pointing at the fragment.
            shareViewModel.callback = PlayedGameHandler(this@HomeFragment)
        }

        super.updateConfigState()
        initListener(pageOptions)
    }

    /**
     * Returns false while the activity is exiting, and also when showPopup reports that the quit
     * popup was shown. Otherwise it returns true.
     */
    override fun canHandleBack(): Boolean {
        return if (mainViewModel.isExiting) {
            false
        } else {
            !dialogViewModel.showPopup(SceneType.GAME_HOME_QUIT)
        }
    }

    /**
     * Opens the game, then bumps a stored click count. An event is logged only when the count is
     * exactly 5, 10, 15, 20 or 30. For example, the 12th click reaches else, returns and logs
     * nothing.
     */
    fun onGameItemClicked(item: GameItem) {
        val context = requireContext()
        GameLauncher.openGame(context, item, shareViewModel)
        val prefs = GamesSdkPrefs.prefs
        // With no stored value the first click stores 0 + 1 = 1.
        val clicked = prefs.getInt("game_clicks_number", 0) + 1
        prefs.edit().putInt("game_clicks_number", clicked).apply()
        val clickCount = prefs.getInt("game_clicks_number", 0)
        prefs.edit().putInt("game_clicks_number", clickCount).apply()
        val event = when (clickCount) {
            5 -> "click_game_page_5"
            10 -> "click_game_page_10"
            15 -> "click_game_page_15"
            20 -> "click_game_page_20"
            30 -> "click_game_page_30"
            else -> return
        }
        AnalyticsLogger.logEvent(event)
    }

    override fun onUiEvent(changeData: ChangeData) {
        when (changeData.kind) {
            ChangeType.DarkMode -> {
                // Acts only when darkMode is set. It repaints the background, rebinds every item
                // for the new colours, and dismisses whichever activity and fragment dialogs are
                // still referenced.
                if (changeData.darkMode != null) {
                    viewBinding.root.setBackgroundColor(
                        ContextResources.getColor(R.color.mggc_game_center_bg, viewBinding.root.context)
                    )
                    mAdapter.notifyDataSetChanged()
                    dialogViewModel.run {
                        fun dismissActivityDialog() {
                            activityRef?.get()?.dismiss()
                        }

                        fun dismissFragmentDialog() {
                            fragmentRef?.get()?.removeSelf()
                        }

                        dismissActivityDialog()
                        dismissFragmentDialog()
                    }
                }
            }

            ChangeType.OrientationMode -> {
                changeData.orientation?.also {
                    // Widths are recomputed only when the orientation actually changes. With
                    // integer division, widthPixels 1080 and spacing 12 give itemWidth 1080/3 − 12
                    // = 348 and littleItemWidth 1080/5 − 12 = 204.
                    if (mAdapter.orientation != it) {
                        mAdapter.orientation = it
                        val width = ContextResources.resources(AppContextHolder2.get()).displayMetrics.widthPixels / 3 - mAdapter.spacing
                        mAdapter.itemWidth = width
                        val createWidth = ContextResources.resources(AppContextHolder2.get()).displayMetrics.widthPixels / 5
                        mAdapter.littleItemWidth = createWidth - mAdapter.spacing
                        mAdapter.notifyDataSetChanged()
                    }

                    with(dialogViewModel) {
                        fun setActivityOrientation() {
                            // The open activity dialog, if any, is told about the new orientation.
                            activityRef?.get()?.onSelectionChanged(it)
                        }

                        setActivityOrientation()
                        fragmentRef?.get()
                    }
                }
            }

            else -> Unit
        }
    }

    override fun onDestroyBinding() {
        dataCache.clear()
    }

    /**
     * Order matters. The scroll listener is removed and the adapter data handed to homeViewModel
     * before the view is torn down. Then super runs, and onDestroyBinding clears dataCache last.
     */
    override fun onDestroyView() {
        fun removeScrollListener() {
            viewBinding.recyclerView.removeOnScrollListener(homeScrollListener)
        }

        fun updateHomeViewModel(items: List<Any>?) {
            homeViewModel.run {
                // onViewCreated reuses these items only when the list is non-null and non-empty,
                // then sets the field back to null.
                cachedItems = items
                // Clears the repositories' pending Rx subscriptions, which would otherwise deliver
                // into a destroyed view.
                gameRepository.disposables.clear()
                bannerRepository?.disposables?.clear()
            }
        }

        fun cancelGameFullListLiveData() {
            shareViewModel.callback = null
        }

        fun removeHeaderView() {
            mAdapter.removeHeaderView()
        }

        removeScrollListener()
        updateHomeViewModel(mAdapter.data)
        cancelGameFullListLiveData()
        removeHeaderView()
        super.onDestroyView()
        onDestroyBinding()
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        fun dismissActivityDialog() {
            dialogViewModel.activityRef?.get()?.dismiss()
        }

        super.onMultiWindowModeChanged(isInMultiWindowMode)
        // Skipped once the activity is destroyed or the binding is gone. Entering multi-window
        // dismisses the activity dialog; leaving it does not bring the dialog back.
        if (!ActivityUtils.isActivityDestroyed(context) && binding != null) {
            dialogViewModel.isInMultiWindowMode = isInMultiWindowMode
            if (isInMultiWindowMode) {
                dismissActivityDialog()
            }
        }
    }

    override fun onPause() {
        fun stopAutoScroll() {
            mAdapter.setAutoScroll(false)
        }

        fun closeBannerFeed() {
            BannerFeedState.isResumed = false
        }
        super.onPause()
        // Mirrors onResume: auto-scroll and BannerFeedState.isResumed are both turned off while
        // paused.
        stopAutoScroll()
        closeBannerFeed()
    }

    override fun onResume() {
        fun startAutoScroll() {
            mAdapter.setAutoScroll(true)
        }

        fun blockRefresh() {
            // Applied on every resume, so pageOptions.enableRefresh decides whether
            // pull-to-refresh works.
            viewBinding.refreshLayout.isEnabled = pageOptions.enableRefresh
        }

        fun openBannerFeed() {
            BannerFeedState.isResumed = true
        }
        super.onResume()
        startAutoScroll()
        blockRefresh()
        // Re-post the value so observers run again
        if (homeViewModel.refreshTrigger.value == true) {
            homeViewModel.refreshTrigger.value = true
        }
        openBannerFeed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Re-initialises LocaleHelper when the system locale has changed, then compares the
        // language tag with the stored LOCALE_STR. A mismatch, for example stored "en-US" against
        // "fr-FR", sets LOCALE_CHANGED. The cache decision below reads that flag. Any error is
        // swallowed.
        fun updateDbItem() {
            try {
                if (LocaleHelper.locale != Locale.getDefault()) {
                    LocaleHelper.initLocale()
                }
                val nowLang = LocaleHelper.locale.toLanguageTag()
                GamesSdkPrefs.prefs.run {
                    val oldLang = getString("LOCALE_STR", "")
                    if (nowLang != oldLang) {
                        edit().putBoolean("LOCALE_CHANGED", true).apply()
                        edit().putString("LOCALE_STR", LocaleHelper.locale.toLanguageTag()).apply()
                    }
                }
            } catch (throwable: Throwable) {
            }
        }

        super.onViewCreated(view, savedInstanceState)
        updateDbItem()
        // INVISIBLE keeps the space reserved. HomeScrollListener skips the top container when
        // showRandom is false, so it stays hidden.
        if (!pageOptions.showRandom) {
            viewBinding.topContainer.visibility = View.INVISIBLE
        }

        // Every observer is bound to viewLifecycleOwner, so it is removed when this view is
        // destroyed.
        shareViewModel.gameDetails.observe(viewLifecycleOwner, ResultCallback4(this, 1))
        val viewModel = homeViewModel
        viewModel.homeItems.observe(viewLifecycleOwner, HomeItemsObserver(this, 1))
        viewModel.errorState.observe(viewLifecycleOwner, ErrorStateObserver(this, 1))
        viewModel.loadState.observe(viewLifecycleOwner, LoadStateObserver(this, 1))
        viewModel.bannerData.observe(viewLifecycleOwner, BannerObserver(this, 1))
        viewModel.shortcutData.observe(viewLifecycleOwner, ShortcutObserver(this, 1))
        viewModel.refreshTrigger.observe(viewLifecycleOwner, RefreshTriggerObserver(this, viewModel))

        // Reuse the list kept from the previous view; otherwise refresh or load the local cache
        val cached = viewModel.cachedItems
        if (cached != null && !cached.isEmpty()) {
            viewModel.homeItems.value = viewModel.cachedItems
            viewModel.cachedItems = null
        } else {
            val prefs = GamesSdkPrefs.prefs
            // A locale change always forces a network refresh and resets the flag, even if the
            // cached data is recent.
            if (prefs.getBoolean("LOCALE_CHANGED", false)) {
                prefs.edit().putBoolean("LOCALE_CHANGED", false).apply()
                viewModel.onPullRefresh()
            } else if (System.currentTimeMillis() - prefs.getLong("data_refreshed_time", 0L) <= 7200000L) {
                val resultHandler = HomeCacheResultHandler(viewModel)
                val repository = viewModel.gameRepository
                val callback = CacheLoadCallback(repository, resultHandler)
                val task: Single<MutableList<Any>>
                // The cache read runs only when both hasFlags checks pass. Otherwise task is an
                // immediate error that CacheErrorConsumer receives.
                if (FlagUtils.hasFlags(repository.sourceFlags, 28) && FlagUtils.hasFlags(28, 28)) {
                    val scheduler = Schedulers.io()
                    // The three queries run in parallel on the io scheduler.
                    val gamesTask = Single.fromCallable(HomeCacheQuery(repository, 4)).subscribeOn(scheduler)
                    val rankTask = Single.fromCallable(RankCacheQuery(repository, 11)).subscribeOn(scheduler)
                    val bannerTask = Single.fromCallable(BannerCacheQuery(repository)).subscribeOn(scheduler)
                    val sources = Flowable.fromArray<Single<out Any>>(gamesTask, rankTask, bannerTask)
                    // flatMapSingle emits results in the order they complete, not in array order.
                    // With delayErrors false, the first failing query ends the stream. toList then
                    // gathers the transformed results into one list.
                    val merged = sources.flatMapSingle({ it }, false, Flowable.bufferSize())
                    val transformed = merged.map(ResultTransform())
                    task = transformed.toList()
                } else {
                    Integer.toBinaryString(28)
                    task = Single.error(Throwable("unsupported Sources.NET"))
                }
                // Results and errors are delivered on the main-thread executor, where the views
                // can be touched.
                val mainScheduler = Schedulers.from(TaskExecutors.mainThread)
                task.observeOn(mainScheduler)
                    .subscribe(CacheSuccessConsumer(callback), CacheErrorConsumer(callback))
            } else {
                viewModel.onPullRefresh()
            }
        }

        // Skipped when already destroyed, so a dead lifecycle never gains an observer.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(dialogViewModel)
        }
        dialogViewModel.dialogEvent.observe(viewLifecycleOwner, DialogEventObserver(this))
        GamesSdkPrefs.prefs.getBoolean("first_show_game_center", true)
        val showFlag = DialogShowFlag()
        // All dialogs share one DialogShowFlag instance, so the callbacks can see each other's
        // state.
        for (dialog in dialogViewModel.dialogs.values) {
            dialog.setListener(DialogCheckCallback(dialog, showFlag, dialogViewModel))
        }

        AnalyticsLogger.logParamEvent("imp_game_pageview", "tab", "home")
        AnalyticsLogger.logEvent("sdk_open")
        val prefs = GamesSdkPrefs.prefs
        // A missing time (0) is the epoch, so isDetailLoadedToday is false until a load time from
        // today is saved.
        shareViewModel.isDetailLoadedToday = DateUtils.isToday(prefs.getLong("GAME_DETAIL_LOAD_TIME", 0L))
        val firstShow = prefs.getBoolean("first_show_game_center", true)
        // The flag is stored as false right after the first-open event, so later views skip it.
        if (firstShow) {
            AnalyticsLogger.logEvent("app_first_open")
            prefs.edit().putBoolean("first_show_game_center", false).apply()
        }
        // GlobalScope is not tied to this fragment, so the IO work continues even after the view
        // is destroyed.
        GlobalScope.launch(Dispatchers.IO) {
            ShortcutUtils.ShortcutHelpers.refreshPinnedShortcuts()
        }
    }

    companion object {
        /** The home screen of a games list page, its launches reported under the page's [source]. */
        @JvmStatic
        fun newInstance(source: String): HomeFragment = HomeFragment(PageOptions(true, true, true, true, true, source))
    }
}

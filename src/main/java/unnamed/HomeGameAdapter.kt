/*
 * Binds the home screen's mixed list of game rows, using one layout per view type and nested
 * horizontal lists for big cards, history, daily picks and switchable modules. One history adapter
 * and one day-recommend adapter are shared across binds. Big-card and module adapters stay on each
 * inner RecyclerView, and later binds post update runnables to them. Attach and detach events,
 * setAllPlaybackState and releaseAnimation turn cover playback and the big-card hot-mark popup on
 * and off. setAutoScroll drives a runnable that reposts itself to advance the carousels. Icon-card
 * clicks and exposures are uploaded as analytics events on an IO coroutine.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenririx.play.home.GameItem
import com.xiaomi.glgm.R

class HomeGameAdapter(val context: Context) : BaseMultiItemAdapter<GameItem, GameViewHolder>(context, null),
    BaseRecyclerAdapter.OnItemClickListener {

    companion object {
        /**
         * View type ids matched in convert, setPlaybackState and onItemClick. ITEM_RECOMMEND and
         * ITEM_NEW_GAME use the same layout but bind differently.
         */
        const val ITEM = 0
        const val ITEM_HISTORY = 1
        const val ITEM_BIG_CARD = 2
        const val ITEM_RECOMMEND = 3
        const val ITEM_NEW_GAME = 4
        const val ITEM_SELECT_GAME = 5
        const val ITEM_DAY_REC_CARD = 6
        const val ITEM_MODULES = 7
        /**
         * Delay in milliseconds between auto-scroll steps, and before the first step after
         * setAutoScroll(true).
         */
        const val AUTO_SCROLL_INTERVAL_MS = 3000L

        @JvmStatic
        fun reportExposure(item: GameItem) {
            // Each GameItem object is reported at most once. isExposed is set as soon as the
            // upload is launched, not when it finishes, so a failed upload is not retried. Null
            // fields are sent as empty strings.
            if (item.isExposed) {
                return
            }
            val eventvar = mutableMapOf<String, String>()
            eventvar["position"] = item.position.toString()
            eventvar["game_id"] = item.docid ?: ""
            eventvar["game_name"] = item.title
            eventvar["source"] = item.source ?: ""
            eventvar["card"] = item.itemCard ?: ""
            eventvar["type"] = item.gameType ?: ""
            eventvar["tab"] = "home"
            "imp_game_page".takeIf { it.isNotEmpty() }?.let {
                // The upload runs on Dispatchers.IO in AppScope, so the calling thread is not
                // blocked.
                AppScope.launch(Dispatchers.IO) {
                    AnalyticsLogger.upload(eventvar, it, true)
                }
            }
            item.isExposed = true
        }
    }

    /**
     * This is copied into the big-card, day-recommend and module adapters when they are created.
     * It must be set before their first bind, because setting it later does not reach adapters
     * that already exist.
     */
    var onItemClickListener: ((GameItem) -> Unit)? = null
    var onMoreClickListener: ((GameItem) -> Unit)? = null
    /**
     * Read once per big-card initialization; when it is null the popup animation is allowed.
     */
    var autoPlayChecker: (() -> Boolean)? = null
    var onPlayClickListener: (() -> List<GameItem>?)? = null
    /** Told once per shown game (HomeFragment sets GameExposeCallback, which reports it). */
    var onGameExposed: ((GameItem) -> Unit)? = null
    /** Told when a game category is picked (HomeFragment sets CategoryClickCallback). */
    var onCategoryClick: ((com.fenririx.play.home.HomeCategoryItem) -> Unit)? = null
    /** The banner row BannerObserver put at the top of the list, or null. */
    var headerItem: GameItem? = null
    /**
     * autoScrollStep reads this on every run. Turning it off makes the queued step return without
     * reposting, which ends the chain.
     */
    private var autoScroll = false

    fun removeHeaderView() {
        // The reference is cleared first, then the row is looked up by identity, so an equal but
        // different GameItem is not removed. If the header is no longer in the list, only the
        // reference is dropped.
        val header = headerItem ?: return
        headerItem = null
        val index = items.indexOfFirst { it === header }
        if (index >= 0) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /** Moves every shown big-card carousel on by one card, and runs again while auto-scroll is on and the page resumed. */
    private val autoScrollStep: Runnable = object : Runnable {
        override fun run() {
            val rv = recyclerView ?: return
            if (!autoScroll || !BannerFeedState.isResumed) return
            // Only attached children are visited, so big-card rows that are off screen do not
            // advance.
            for (i in 0 until rv.childCount) {
                val cards = rv.getChildAt(i)?.findViewById<RecyclerView>(R.id.rv_big_card) ?: continue
                val manager = cards.layoutManager as? LinearLayoutManager ?: continue
                val count = cards.adapter?.itemCount ?: 0
                if (count > 1) {
                    // The next position wraps to the start: with 4 cards and card 3 first visible,
                    // it scrolls to (3 + 1) % 4 = 0. Rows with 0 or 1 cards are left alone.
                    cards.smoothScrollToPosition((manager.findFirstVisibleItemPosition() + 1) % count)
                }
            }
            // The step reposts only after a full pass. The early returns above stop the loop until
            // setAutoScroll(true) starts it again.
            rv.postDelayed(this, AUTO_SCROLL_INTERVAL_MS)
        }
    }

    fun setAutoScroll(enabled: Boolean) {
        autoScroll = enabled
        val rv = recyclerView ?: return
        // Removing any queued step first keeps repeated calls from running two chains at once. If
        // recyclerView is null, only the flag changes and nothing is queued.
        rv.removeCallbacks(autoScrollStep)
        if (enabled) {
            rv.postDelayed(autoScrollStep, AUTO_SCROLL_INTERVAL_MS)
        }
    }

    var historyAdapter: HistoryAdapter? = null
    var dayRecommendAdapter: GameListAdapter? = null

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 13dp at density 2.75 is 35.75,
     * plus 0.5 gives 36.25, so 36.
     */
    val cornerRadius = (DensityUtils.dpToPx(AppContextHolder2.get(), 13.0f) + 0.5f).toInt()
    val spacing = DensityUtils.dpToPxInt(context, 12.0f)
    val littleSpacing = (DensityUtils.dpToPx(context, 8.0f) + 0.5f).toInt()
    var itemWidth = 0
    var littleItemWidth = 0
    var orientation = 0
    val cornerRadii: CornerRadii

    var lastClickTime: Long = 0L
    var bigCardInitialized = false
    var hasPendingAnimation = false

    init {
        addItemType(ITEM, R.layout.mggc_item_home_recommend)

        addItemType(ITEM_SELECT_GAME, R.layout.mggc_item_home_recommend_little)
        addItemType(ITEM_HISTORY, R.layout.mggc_item_home_history_layout)
        addItemType(ITEM_BIG_CARD, R.layout.mggc_item_home_bigcard_container) // 横滑大卡容器
        addItemType(ITEM_RECOMMEND, R.layout.mggc_item_home_game_channel)
        addItemType(ITEM_NEW_GAME, R.layout.mggc_item_home_game_channel)
        addItemType(ITEM_DAY_REC_CARD, R.layout.mggc_item_home_day_recommend_container) // 小卡容器
        addItemType(ITEM_MODULES, R.layout.mggc_item_home_switch_container)
        val footer = GameCenterLoadMoreFooter()
        footer.context =  context
        loadMoreFooter = footer
        onItemChildClick = this
        onItemChildLongClick = this

        // These widths are computed once, from the screen at construction. A 1080px screen with
        // spacing 36 gives itemWidth 1080 / 3 - 36 = 324 and littleItemWidth 1080 / 5 - 36 = 180.
        itemWidth = ContextResources.getResources(context).displayMetrics.widthPixels / 3 - spacing
        littleItemWidth = ContextResources.getResources(context).displayMetrics.widthPixels / 5 - spacing
        orientation = ContextResources.getResources(context).configuration.orientation

        cornerRadii = CornerRadii(
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat()
        )
    }

    fun updateData(items: List<GameItem>?) {
        // Resetting this lets the next big-card bind decide the popup animation again for the new
        // data.
        bigCardInitialized = false
        this.items = items ?: mutableListOf()
        // Load-more state is reset only when a load-more listener exists. A null list becomes an
        // empty mutable list.
        if ((loadMoreListener != null)) {
            nextLoadEnabled = true
            loadMoreEnabled = true
            loading = false
            loadMoreFooter!!.loadMoreStatus = 1
        }
        notifyDataSetChanged()
    }

    fun setPlaybackState(holder: GameViewHolder, isPlay: Boolean) {
        // A holder with no adapter position, such as one being removed, is skipped.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        val gameItem = holder.adapter.getItem(holder.bindingAdapterPosition) as? GameItem
        // The type comes from the bound GameItem, not the holder. History toggles the single
        // shared historyAdapter, whatever view it is attached to. Types not listed are ignored.
        when (gameItem?.itemViewType) {
            ITEM_HISTORY -> {
                historyAdapter?.let { adapter->
                    adapter.setCoversEnabled(isPlay)
                }
            }

            ITEM_BIG_CARD -> {
                val rv: RecyclerView? = holder.getView(R.id.rv_big_card)
                (rv?.adapter as? GameCardAdapter)?.setHotMarkAnimating(isPlay)
            }

            ITEM, ITEM_SELECT_GAME -> {
                val icon: ImageView? = holder.getView(R.id.icon)
                if (icon != null) {
                    CoverViewUtils.setPlaying(icon, isPlay)
                }
            }
        }
    }

    fun setAllPlaybackState(enabled: Boolean) {
        val rv = recyclerView
        if (rv != null) {
            // Each attached child is checked in order: an icon view first, then an inner big-card
            // list, then an inner history list. A child with an icon never reaches the nested
            // checks.
            for (i in 0 until rv.childCount) {
                val coverView = rv.getChildAt(i).findViewById<ImageView>(R.id.icon)
                if (coverView != null) {
                    CoverViewUtils.setPlaying(coverView, enabled)
                } else {
                    val childCardAdapter = rv.getChildAt(i)?.findViewById<RecyclerView>(R.id.rv_big_card)?.adapter
                    if (childCardAdapter is GameCardAdapter) {
                        childCardAdapter.setHotMarkAnimating(enabled)
                    } else {
                        val coverAdapter = rv.getChildAt(i)?.findViewById<RecyclerView>(R.id.rv_history)?.adapter
                        if (coverAdapter is HistoryAdapter) {
                            coverAdapter.setCoversEnabled(enabled)
                        }
                    }
                }
            }
        }
    }

    fun releaseAnimation() {
        // Only the first attached child holding a GameCardAdapter is handled. The loop breaks
        // there whether or not its first game had a pending popup.
        if (hasPendingAnimation) {
            val rv = recyclerView
            if (rv != null) {
                for (i in 0 until rv.childCount) {
                    val cardAdapter = rv.getChildAt(i)?.findViewById<RecyclerView>(R.id.rv_big_card)?.adapter
                    if (cardAdapter is GameCardAdapter) {
                        if (cardAdapter.gameList.isNotEmpty() && cardAdapter.gameList[0].popupPriority == 1) {
                            // Setting popupPriority back to 0 marks the popup done. The code then
                            // cancels the animation, detaches its container from its parent and
                            // drops the animator.
                            cardAdapter.gameList[0].popupPriority = 0
                            cardAdapter.hotMarkBinding?.animView?.cancelAnimation()
                            cardAdapter.hotMarkBinding?.container?.parent?.let { parent ->
                                if (parent is ViewGroup) {
                                    parent.removeView(cardAdapter.hotMarkBinding?.container)
                                }
                            }
                            cardAdapter.hotMarkAnimator?.cancel()
                            cardAdapter.hotMarkAnimator = null
                        }
                        break
                    }
                }
            }
            // The flag is cleared even when no big-card row is attached, so a later call does
            // nothing for a popup on an off-screen row.
            hasPendingAnimation = false
        }
    }

    override fun onViewAttachedToWindow(holder: GameViewHolder) {
        // Playback follows visibility: attaching a row turns its covers or hot-mark animation on,
        // and detaching turns them off.
        setPlaybackState(holder, true)
    }

    override fun onViewDetachedFromWindow(holder: GameViewHolder) {
        setPlaybackState(holder, false)
    }

    override fun onItemClick(
        view: View,
        position: Int
    ) {
        val now = System.currentTimeMillis()
        // Clicks within 1000 ms of the last accepted click are dropped; abs also handles a clock
        // set backwards. Example: after a click accepted at 5000, a click at 5600 is ignored and
        // one at 6100 goes through.
        if (kotlin.math.abs(now - lastClickTime) < 1000) return

        val type = getItemViewType(position)
        // Only icon cards handle item clicks. lastClickTime is set after this check, so clicks on
        // other row types do not restart the debounce window.
        if (type != ITEM && type != ITEM_SELECT_GAME) {
            return
        }
        lastClickTime = System.currentTimeMillis()

        val item = getItem(position) ?: return

        // The click callback runs before the analytics event is queued. The event sends the same
        // fields as reportExposure, under click_game_page.
        onItemClickListener?.invoke(item)

        val eventvar = mutableMapOf<String, String>()
        eventvar["position"] = item.position.toString()
        eventvar["game_id"] = item.docid ?: ""
        eventvar["game_name"] = item.title
        eventvar["source"] = item.source ?: ""
        eventvar["card"] = item.itemCard ?: ""
        eventvar["type"] = item.gameType ?: ""
        eventvar["tab"] = "home"
        "click_game_page".takeIf { it.isNotEmpty() }?.let {
            AppScope.launch(Dispatchers.IO) {
                AnalyticsLogger.upload(eventvar, it, true)
            }
        }
    }


    override fun convert(
        helper: GameViewHolder,
        item: GameItem
    ) {
        when (helper.itemViewType) {
            ITEM -> { // 图标大卡
                val coverView: View = helper.getView(R.id.icon)
                val coverLayoutParams = coverView.layoutParams
                // The cover is made square, itemWidth on each side.
                coverLayoutParams?.let { params->
                    params.height = itemWidth
                    params.width = itemWidth
                }

                val rootView: View = helper.getView(R.id.home_recommend_root)
                val rootParams = rootView.layoutParams
                val marginParams = rootParams as? RecyclerView.LayoutParams
                marginParams?.let { params ->
                    when (item.position % 3) {
                        0 -> {
                            params.marginStart = spacing; params.marginEnd = 0
                        }

                        1 -> {
                            params.marginStart = spacing / 2; params.marginEnd =
                            spacing / 2
                        }

                        else -> {
                            params.marginStart = 0; params.marginEnd = spacing
                        }
                    }
                }
                helper.setText(R.id.title, item.title)
                helper.setText(R.id.tv_rating, item.rating)
                BitmapLoader.loadRoundedImage(
                    item.icon, helper.getView(R.id.icon), R.drawable.mggc_ic_game_default,
                    cornerRadius, cornerRadii
                )

                // This runs on every bind, including rebinds after scrolling. Repeats are dropped
                // only where the receiver checks isExposed, as reportExposure does.
                onGameExposed?.invoke(item)
            }

            ITEM_SELECT_GAME -> { // 图标小卡
                val coverView: View = helper.getView(R.id.icon)
                val coverLayoutParams = coverView.layoutParams
                coverLayoutParams?.let { params->
                    params.height = littleItemWidth
                    params.width = littleItemWidth
                }

                // interval is three quarters of spacing; with spacing 36 it is 27. Columns 0 to 4
                // then get start/end margins 36/0, 27/9, 18/18, 9/27 and 0/36, so every cell loses
                // 36 and each gap between cards is 27.
                val interval = spacing * 3 / 4
                val rootView: View = helper.getView(R.id.home_recommend_root)
                val rootParams = rootView.layoutParams
                val marginParams = rootParams as? RecyclerView.LayoutParams
                marginParams?.let { params ->
                    when (item.position % 5) {
                        0 -> {
                            params.marginStart = spacing; params.marginEnd = 0
                        }

                        1 -> {
                            params.marginStart = interval; params.marginEnd =
                            interval - spacing / 2
                        }

                        2 -> {
                            params.marginStart = spacing / 2; params.marginEnd = spacing / 2
                        }

                        3 -> {
                            params.marginStart = interval - spacing / 2; params.marginEnd =
                            interval
                        }

                        else -> {
                            params.marginStart = 0; params.marginEnd = spacing
                        }
                    }
                }
                helper.setText(R.id.title, item.title)
                helper.getView<TextView>(R.id.title)
                .setTextColor(ContextResources.getColor(R.color.mggc_game_center_title_color, context))

                val playTv: TextView? = helper.getView(R.id.tv_play)
                playTv?.let { tv ->
                    runCatching {
                        tv.background = ResourcesCompat.getDrawable(
                            ContextResources.getResources(tv.context),
                            R.drawable.mggc_bg_game_item_little_play,
                            tv.context.theme
                        )
                    }
                }
                BitmapLoader.loadRoundedImage(
                    item.icon, helper.getView(R.id.icon), R.drawable.mggc_ic_game_default,
                    cornerRadius, cornerRadii
                )
                onGameExposed?.invoke(item)
            }

            ITEM_RECOMMEND -> {
                helper.setText(R.id.tv_title, item.title)
                helper.getView<TextView>(R.id.tv_title)
                .setTextColor(ContextResources.getColor(R.color.mggc_game_center_title_color, context))
                // The more button is hidden but is still registered as a child click view and
                // given a MoreClickListener for this holder, so it responds if it is made visible.
                helper.setVisible(R.id.tv_more, false)
                helper.childClickViewIds.add(R.id.tv_more)
                helper.getView<View?>(R.id.tv_more)
                ?.apply {
                    if(!isClickable)isClickable=true
                    setOnClickListener(MoreClickListener(helper))
                }
            }

            ITEM_NEW_GAME -> {
                helper.setText(R.id.tv_title, item.title)
                helper.getView<TextView>(R.id.tv_title)
                .setTextColor(ContextResources.getColor(R.color.mggc_game_center_title_color, context))
                // Uses the same layout as ITEM_RECOMMEND but wires no click on the more button.
                helper.setVisible(R.id.tv_more, false)
            }

            ITEM_BIG_CARD -> {
                // Runs once per data set, and updateData resets it. The low-memory result is
                // cached in ContextResources.lowMemoryFlag, so memory is measured only while that
                // flag is empty.
                if (!bigCardInitialized) {
                    val context = AppContextHolder2.get()
                    if(TextUtils.isEmpty(ContextResources.lowMemoryFlag)){
                        // 总内存小于 5GB 视为低内存设备
                        var totalMemory = 4
                        // totalMem is truncated to whole GiB. So 5.8 GiB counts as 5 and is not
                        // low memory, while 4.9 GiB counts as 4 and is. If the query throws, the
                        // default of 4 marks the device as low memory.
                        try{
                            val activityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                            val memoryInfo = ActivityManager.MemoryInfo()
                            activityManager.getMemoryInfo(memoryInfo)
                            totalMemory = (memoryInfo.totalMem / 1024L / 1024L / 1024L).toInt()
                        }catch (e: Exception){ }
                        ContextResources.lowMemoryFlag = if (totalMemory < 5) "1" else "0"
                    }
                    if(ContextResources.lowMemoryFlag=="1"){
                        // On low-memory devices no popup is prepared; the row is only marked
                        // initialized.
                        bigCardInitialized=true
                    }else{
                        // If bigCardList is null or empty, bigCardInitialized stays false and the
                        // check runs again on the next bind.
                        item.bigCardList?.firstOrNull()?.let { gameToPlay ->
                            val shouldAnimate = autoPlayChecker?.invoke() ?: true
                            gameToPlay.popupPriority = if (shouldAnimate) 1 else 0
                            // 检查是否有需要播放动画的游戏
                            hasPendingAnimation = gameToPlay.popupPriority == 1
                            bigCardInitialized = true
                        }
                    }
                }

                val bigCardRv: RecyclerView = helper.getView(R.id.rv_big_card)
                // The ValueRef lets the scroll listener and the posted runnable reach the adapter,
                // whether it was just created or found on the recycled view.
                val adapterRef = ValueRef<GameCardAdapter?>()
                adapterRef.value = bigCardRv.adapter as? GameCardAdapter
                // A new adapter is built only when the inner list has none, from a copy of
                // bigCardList, which must be non-null here. The decoration and scroll listener are
                // added only in this branch, so rebinds do not stack them.
                if (adapterRef.value == null) {
                    val bigList = item.bigCardList!!
                    val adapter = GameCardAdapter(mContext, bigList.toMutableList())
                    adapterRef.value = adapter
                    adapter.onItemClickListener = onItemClickListener
                    bigCardRv.adapter = adapter
                    bigCardRv.setHasFixedSize(true)

                    val spacingDecoration = GameItemSpacingDecoration(item, this)
                    bigCardRv.addItemDecoration(spacingDecoration)
                    bigCardRv.addOnScrollListener(LottieScrollListener(adapterRef, bigCardRv))
                } else {
                    // A reused inner list is refreshed by a posted runnable instead of during this
                    // bind.
                    bigCardRv.post(BigCardUpdateRunnable(this, adapterRef, item, 2))
                }
            }
            ITEM_DAY_REC_CARD -> { // 日推卡容器
                    val dayRecommendRv: RecyclerView = helper.getView(R.id.rv_day_recommend_card)
                    // A single day-recommend adapter is shared by this adapter. The first bind
                    // creates it, each view it is not yet in gets it with a three-row horizontal
                    // grid, and later binds post an update. dayRecList must be non-null the first time.
                    val created = dayRecommendAdapter == null
                    if (created) {
                        val dayRecList = item.dayRecList!!
                        dayRecommendAdapter = GameListAdapter(mContext, dayRecList)
                        dayRecommendAdapter?.onGameClick = onItemClickListener
                    }
                    if (dayRecommendRv.adapter !== dayRecommendAdapter) {
                        dayRecommendRv.layoutManager = GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false)
                        dayRecommendRv.adapter = dayRecommendAdapter
                        dayRecommendRv.setHasFixedSize(true)
                        // The decoration is added only when the shared adapter is first placed on
                        // this view, so rebinding the same view does not stack it.
                        dayRecommendRv.addItemDecoration(DayRecommendDecoration())
                    }
                    if (!created) {
                        dayRecommendRv.post(HomeGameRunnable(1,this,item))
                    }
                }

            ITEM_HISTORY -> { // 最近玩过
                val historyRv: RecyclerView = helper.getView(R.id.rv_history)
                // As with day recommend, one history adapter is created on the first bind, given
                // to each view it is not yet in, and updated through a posted runnable afterwards.
                // historyList must be non-null the first time.
                val created = historyAdapter == null
                if (created) {
                    val historyList = item.historyList!! //历史数据
                    historyAdapter = HistoryAdapter(historyList)
                    historyAdapter?.clickListener = GameClickCallback(this)
                }
                if (historyRv.adapter !== historyAdapter) {
                    // The shared adapter keeps a reference to the most recent RecyclerView it was
                    // placed in. Change animations are turned off for the history row.
                    historyAdapter?.recyclerView = historyRv
                    historyRv.setHasFixedSize(true)
                    historyRv.itemAnimator = null
                    historyRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    historyRv.adapter = historyAdapter
                }
                if (!created) {
                    historyRv.post(HomeHistoryRunnable(this,helper,historyRv,item,0))
                }
            }

            ITEM_MODULES -> {   // 标题切换 + 游戏列表
                val rvGameList: RecyclerView = helper.getView(R.id.rv_game_list)
                val gameListAdapterRef = ValueRef<GameListAdapter3?>()
                gameListAdapterRef.value = rvGameList.adapter as? GameListAdapter3
                // Unlike the shared history and day-recommend adapters, each module row keeps its
                // own adapters on its inner RecyclerViews. clipChildren and clipToPadding are
                // turned off so items can draw beyond the list's bounds and padding.
                if (gameListAdapterRef.value == null) {
                    val gameListAdapter=  GameListAdapter3()
                    gameListAdapterRef.value=gameListAdapter
                    gameListAdapterRef.value?.onItemClickListener = onItemClickListener
                    rvGameList.adapter =gameListAdapter
                    rvGameList.setHasFixedSize(true)
                    rvGameList.clipChildren = false
                    rvGameList.clipToPadding = false
                }

                val rvTitle: RecyclerView = helper.getView(R.id.rv_title)
                val switchAdapterRef = ValueRef<HomeSwitchAdapter?>()
                switchAdapterRef.value = rvTitle.adapter as? HomeSwitchAdapter
                if (switchAdapterRef.value == null) {
                    val titleAdapter = HomeSwitchAdapter(mContext)
                    switchAdapterRef.value = titleAdapter
                    // Title selection goes to AnonymousSelect, which is given the game list
                    // adapter ref and its RecyclerView.
                    switchAdapterRef.value?.onItemSelected = AnonymousSelect(gameListAdapterRef, rvGameList)

                    rvTitle.adapter = switchAdapterRef.value
                    rvTitle.setHasFixedSize(true)
                    // Titles are set from switchTypeList only when the adapter is created; later
                    // binds post SwitchTitleRunnable instead.
                    switchAdapterRef.value?.setItems(item.switchTypeList)
                } else {
                    rvTitle.post(SwitchTitleRunnable(this,switchAdapterRef,item,rvTitle,0))
                }
            }
        }
    }
}

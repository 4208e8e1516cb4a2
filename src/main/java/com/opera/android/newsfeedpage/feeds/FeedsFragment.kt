/*
 * Fragment for the news feed page. It inflates the page layout and wires the check-in prompt's two
 * buttons into onClick. It also builds the betting panel controller and attaches the podcast
 * player container, then assembles the feed presenter, toolbar and listener fan-out in
 * createFeedContainer and createFeedComponent. onCreate must run before createFeedContainer,
 * because the latter reads viewModelHost; clearPopupView must come after it, since it reads
 * podcastPlayerContainer. The feed refreshes when the page is shown at least an hour after it was
 * last shown or hidden. The check-in prompt slides in or out whenever the page is shown or
 * resumed, or a CheckInPrompt event arrives while the subscriber is registered between
 * onViewCreated and onDestroyView.
 */
package com.opera.android.newsfeedpage.feeds

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.opera.android.App
import com.opera.android.EventDispatcher2
import com.opera.android.Lazy
import com.opera.android.R
import com.opera.android.browser.Browser
import com.opera.android.browser.BrowserNavigation
import com.opera.android.startpage.layout.toolbar.NewsCategoryBar
import unnamed.AiRecommendationDialog
import unnamed.ArticleOpenerHelper
import unnamed.BetsPanelController
import unnamed.BetsViewModel
import unnamed.CardFeedListAdapter
import unnamed.CheckInDialogListener
import unnamed.CheckInPrompt
import unnamed.CheckInPromptAnimatorListener
import unnamed.ContextColors
import unnamed.DimenUtil
import unnamed.DismissListener
import unnamed.ExposedItem
import unnamed.FeedExposureListener
import unnamed.FeedHolderListener
import unnamed.FeedViewHolder
import unnamed.FeedMarginsProvider
import unnamed.FeedsPresenter
import unnamed.FeedSourceProvider
import unnamed.LifecycleBoundContext
import unnamed.ListenerList
import unnamed.NewsUiElement
import unnamed.PageScrollListener
import unnamed.SidebarState
import unnamed.PanelHost
import unnamed.PanelConfig
import unnamed.ApexFootballReporter
import com.squareup.picasso.Picasso
import unnamed.StartPageFeedDelegate
import unnamed.StartPageFeedFactory
import unnamed.FeedFilter
import unnamed.StartPageTabsController
import unnamed.Subscribe
import unnamed.TabFeedListAdapter
import unnamed.TabFooterFeedListAdapter
import unnamed.TabHeaderFeedListAdapter
import unnamed.ToolbarControllerInitializer
import unnamed.ViewHolderFactory10
import unnamed.FeedTab2
import unnamed.ToolbarHostActivity
import java.util.concurrent.TimeUnit

abstract class FeedsFragment : FeedFragment(), View.OnClickListener {

    /**
     * Stays null until createFeedContainer finds it; updateCheckInPrompt does nothing while it is
     * null.
     */
    @JvmField
    var checkInPrompt: View? = null
    /**
     * Non-null while a slide animation is running, so updateCheckInPrompt starts no second one;
     * onDestroyView cancels it and clears the field.
     */
    @JvmField
    var animator: ObjectAnimator? = null
    @JvmField
    var messageView: TextView? = null
    @JvmField
    val eventSubscriber = CheckInSubscriber()
    /**
     * Starts at -1; with no banner height, updateCheckInPrompt lets the prompt show whenever this
     * is still negative.
     */
    @JvmField
    var lastVisibility = -1
    /**
     * Filled in onCreate with the platform's scaled touch slop, in pixels.
     */
    @JvmField
    var touchSlop = 0
    /**
     * When above zero, shouldShowCheckIn alone decides the prompt's visibility; at zero or below,
     * lastVisibility also has a say.
     */
    @JvmField
    var bannerHeight = 0
    /**
     * Set in createFeedContainer and detached in clearPopupView; reading it before it is set
     * throws UninitializedPropertyAccessException.
     */
    lateinit var podcastPlayerContainer: ViewGroup
    lateinit var viewModelHost: PanelHost

    final val usesBanner: Boolean get() = true

    /**
     * The view button opens the task config's home URL in a foreground tab, then logs "view". With
     * no task config it returns without opening or logging. The close button queues a confirmation
     * dialog and logs "try_close". Any other id is ignored.
     */
    final override fun onClick(v: View) {
        if (v.id == R.id.view_button) {
            val taskConfig = App.operatingActivitiesManager().taskConfig ?: return
            val builder = BrowserNavigation.forUrl(taskConfig.homeUrl)
            builder.origin = Browser.UrlOrigin.CommercialActivity
            builder.mode = BrowserNavigation.Mode.DEFAULT
            builder.setForeground(true)
            builder.open()
            App.appState().getNewsFeedBackend().sendTrackedEvent(NewsUiElement.AWARDS_PAGE_CHECK_IN_PROMPT, "view", false)
        } else if (v.id == R.id.close_button) {
            // Throws NullPointerException if the application context is not set.
            val appContext = App.appContext!!
            val dialog = AiRecommendationDialog().apply {
                    this.title = appContext.getString(R.string.awards_check_in_dialog_title)
                    this.subtitle = appContext.getString(R.string.awards_check_in_dialog_sub_title)
                    this.actionListener = CheckInDialogListener()
                    this.topIcon = ContextColors.getDrawable(
                        appContext,
                        R.drawable.check_in_quit_dialog_top_icon
                    )
                    this.dismissListener =
                        DismissListener(this@FeedsFragment, 0)
                }
            dialog.showInDialogQueue(v.context)
            App.appState().getNewsFeedBackend().sendTrackedEvent(NewsUiElement.AWARDS_PAGE_CHECK_IN_PROMPT, "try_close", false)
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing injects this page, so it makes its betting panel's host here, as the football pages make their reporter.
        viewModelHost = PanelHost(PanelConfig(), ApexFootballReporter(requireContext()), Picasso.get())
        touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
    }

    final override fun createFeedContainer(parent: ViewGroup): ViewGroup {
        // Inflated with attachToRoot false; the caller attaches the returned root.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.fragment_feeds, parent, false) as ViewGroup
        checkInPrompt = root.findViewById(R.id.check_in_prompt)
        messageView = checkInPrompt?.findViewById(R.id.message)
        checkInPrompt?.run {
            // Both buttons pass through wrapClickListener to this fragment's onClick, which tells
            // them apart by id.
            findViewById<View>(R.id.view_button)?.setOnClickListener(wrapClickListener(this@FeedsFragment))
            findViewById<View>(R.id.close_button)?.setOnClickListener(wrapClickListener(this@FeedsFragment))
        }

        // The BetsViewModel is scoped to the activity, so fragments of the same activity share it.
        // The controller is bound to the activity's lifecycle, not the fragment's, which is why
        // clearPopupView cancels it explicitly.
        viewModelHost.let { host ->
            val activity: FragmentActivity = requireActivity()
            val vstub = root.requireViewById<ViewStub>(R.id.betting_panel_stub)
            val viewModel = ViewModelProvider(activity)[BetsViewModel::class]
            host.controller = BetsPanelController(
                vstub,
                LifecycleBoundContext(activity.lifecycle, activity.lifecycleScope.coroutineContext),
                viewModel,
                host.config,
                host.reporter,
                host.imageLoader,
                null,
            )
        }

        podcastPlayerContainer = root.requireViewById(R.id.feeds_podcast_player_container)
        // Paired with detachContainer in clearPopupView.
        App.podcastPlayer().attachContainer(podcastPlayerContainer)

        return root
    }

    override fun onPageShown() {
        super.onPageShown()
        // Example: if the page was last hidden at 10:00 and is shown at 10:59, nothing refreshes;
        // shown at 11:00 or later, refreshFeed runs. Since lastResumeTime starts at 0, the first
        // show refreshes once the device has been up an hour.
        if (SystemClock.elapsedRealtime() - lastResumeTime >= RESUME_INTERVAL) {
            refreshFeed()
        }
        // Stamped after the comparison, so the next interval is measured from this show.
        lastResumeTime = SystemClock.elapsedRealtime()
        updateCheckInPrompt()
    }

    final override fun createFeedComponent(
        feedsProvider: FeedSourceProvider,
        tab: FeedTab2,
        rootView: ViewGroup
    ): FeedsToolbarHolder {
        // The pager's padding is cleared so pages span the full width.
        val recyclerView = rootView.requireViewById<ViewPager>(R.id.view_pager).apply {
            setPadding(0, 0, 0, 0)
        }
        val toolbarView = LayoutInflater.from(rootView.context)
            .inflate(R.layout.news_feeds_toolbar_layout, rootView, false).apply {
                rootView.requireViewById<ViewGroup>(R.id.news_toolbar_container).addView(this)
            }
        val toolbarController = NewsCategoryBar(
            R.style.OperaNewsNewsCategoryThemeOverlay,
            toolbarView
        ).apply {
            // The toolbar gets a pending request target only when the hosting activity implements
            // ToolbarHostActivity.
            if (activity is ToolbarHostActivity) {
                pendingRequest = activity as ToolbarHostActivity?
            }
        }
        // The tab bar controller (the page's config): its listener is what the first commit read as tab.uid.
        val tabs = tab
        val pagerHelper = SidebarState()
        ListenerList<Any>()
        // The factory receives the five delegates in this order, and all but the card adapter
        // share tabs.listener.
        val presenter = FeedsPresenter(
            recyclerView,
            StartPageFeedFactory(
                listOf(
                    StartPageFeedDelegate(FeedFilter(), tabs.listener),
                    TabFeedListAdapter(tabs.listener, tabs),
                    TabHeaderFeedListAdapter(tabs.listener, tabs),
                    TabFooterFeedListAdapter(tabs.listener, tabs),
                    CardFeedListAdapter(),
                ),
                FeedMarginsProvider(),
                ArticleOpenerHelper()
            ),
            ViewHolderFactory10(listOf(CardFeedListAdapter(tabs.listener))),
            pagerHelper,
            toolbarController,
            feedsProvider,
        )

        val feedComponent = FeedsToolbarHolder(recyclerView, presenter)
        // Copied to a local so the null check smart-casts; no exposure listener is added when it
        // is null.
        val feedExposureListener = feedExposureListener
        if (feedExposureListener != null) {
            feedComponent.feedExposureListeners.add(feedExposureListener)
        }
        // The request listener is added only when non-null; FeedScrollListener is always added
        // after it.
        requestListener?.also(feedComponent.scrollListeners::add)
        val mediators = feedComponent.scrollListeners
        mediators.add(FeedScrollListener(this))

        return feedComponent
    }

    override fun onDestroyView() {
        // Unregistered first, so no CheckInPrompt event reaches updateCheckInPrompt while the view
        // is being torn down.
        EventDispatcher2.unregister(eventSubscriber)
        animator?.let {
            // Cancelled so the animation does not keep moving the prompt after its view is
            // destroyed.
            it.cancel()
            animator = null
        }
        super.onDestroyView()
    }

    override fun onPageHidden() {
        // Hiding also stamps the time, so the one-hour refresh interval counts from whichever of
        // show or hide came last.
        lastResumeTime = SystemClock.elapsedRealtime()
        super.onPageHidden()
    }

    override fun onResume() {
        super.onResume()
        updateCheckInPrompt()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no context the subscriber is not registered, so this page gets no prompt events.
        context ?: return
        EventDispatcher2.register(eventSubscriber)

    }

    fun updateCheckInPrompt() {
        val prompt = checkInPrompt ?: return
        val prefsStore = App.operatingActivitiesManager()
        val message = prefsStore.taskConfig?.checkInPrompt
        // The message is only replaced when the config supplies non-empty text, otherwise the
        // layout's text stays.
        if (messageView != null && !TextUtils.isEmpty(message)) {
            messageView?.text = message
        }
        var visible = prefsStore.shouldShowCheckIn()
        if (visible && bannerHeight <= 0) {
            // Example with no banner: lastVisibility 0 and the prompt currently VISIBLE keeps
            // visible true; lastVisibility 1 turns it false.
            visible = lastVisibility < 0 || (lastVisibility == 0 && prompt.visibility == View.VISIBLE)
        }
        checkInPrompt?.let {
            // A slide starts only when none is running and the wanted state differs from the
            // current visibility.
            if (animator == null && visible != (it.visibility == View.VISIBLE)) {
                // Made visible even when hiding so the slide can be seen; if the view has no
                // height yet, no animation is started.
                it.visibility = View.VISIBLE
                val height = it.height
                if (height <= 0) {
                    return
                }
                // Example: height 120 px and 9 dp = 18 px at density 2 give a slide from 138 to 0
                // when showing, or from 0 to 138 when hiding.
                val offset = DimenUtil.dpToPx(9f).toInt()
                val translationY: Float
                val translationY2: Float
                if (visible) {
                    translationY = (height + offset).toFloat()
                    translationY2 = 0f
                } else {
                    translationY = 0f
                    translationY2 = (height + offset).toFloat()
                }
                animator = ObjectAnimator.ofFloat(it, "translationY", translationY, translationY2)
                animator?.apply {
                    duration = 500
                    interpolator = DecelerateInterpolator()
                    // The listener is told the target state, visible or hidden.
                    addListener(CheckInPromptAnimatorListener(this@FeedsFragment, visible))
                    start()
                }
            }
        }
    }

    final override fun clearPopupView() {
        // Cancels the controller's job and drops the controller, then detaches the podcast
        // container before the base cleanup.
        viewModelHost.let { host ->
            host.controller?.cancelJob()
            host.controller = null
        }
        App.podcastPlayer().detachContainer(podcastPlayerContainer)
        super.clearPopupView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        @JvmField
        val RESUME_INTERVAL = TimeUnit.HOURS.toMillis(1)
        @JvmField
        var lastResumeTime = 0L
    }

    class FeedsToolbarHolder(
        recyclerView: ViewPager, presenter: FeedsPresenter
    ) : FeedComponent() {
        @JvmField
        val toolbarView: View? = recyclerView.findViewById(R.id.news_toolbar)

        @JvmField
        val toolbarControllerLazy: Lazy<StartPageTabsController> = Lazy.create(
            ToolbarControllerInitializer(this, presenter)
        )

        val toolbarController: StartPageTabsController
            get() = toolbarControllerLazy.get()
    }

    // Forwards scroll and exposure callbacks to every registered listener.
    abstract class FeedComponent : FeedsContract.FeedsView, FeedFragment.FeedComponentProvider, PageScrollListener, FeedExposureListener, FeedHolderListener {
        @JvmField
        val scrollListeners = ListenerList<PageScrollListener>()
        @JvmField
        val feedExposureListeners = ListenerList<FeedExposureListener>()
        /**
         * Filled through addListener and notified by onFeedBound and onFeedRecycled.
         */
        @JvmField
        val holderListeners = ListenerList<FeedHolderListener>()

        final override fun addListener(listener: FeedHolderListener) {
            holderListeners.add(listener)
        }

        final override fun onFeedBound(holder: FeedViewHolder, initialBind: Boolean) {
            // Each holder listener gets the same holder and initialBind flag.
            for (listener in holderListeners) {
                (listener as FeedHolderListener).onFeedBound(holder, initialBind)
            }
        }

        final override fun onFeedRecycled(holder: FeedViewHolder) {
            for (listener in holderListeners) {
                (listener as FeedHolderListener).onFeedRecycled(holder)
            }
        }

        final override fun onExposureChanged(item: ExposedItem, visible: Boolean) {
            val listeners = feedExposureListeners
            // An empty list returns before an iterator is created; the three scroll forwarders
            // below do the same.
            if (listeners.isEmpty()) {
                return
            }
            val iterator = listeners.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as FeedExposureListener).onExposureChanged(item, visible)
            }
        }

        final override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            val listeners = scrollListeners
            if (listeners.isEmpty()) {
                return
            }
            val iterator = listeners.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as PageScrollListener).onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
            }
        }

        final override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val listeners = scrollListeners
            if (listeners.isEmpty()) {
                return
            }
            val iterator = listeners.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as PageScrollListener).onScrollStateChanged(recyclerView, newState)
            }
        }

        final override fun onPageSelected(position: Int) {
            val listeners = scrollListeners
            if (listeners.isEmpty()) {
                return
            }
            val iterator = listeners.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as PageScrollListener).onPageSelected(position)
            }
        }

        final override fun onExposed(item: ExposedItem) {
            val listeners = feedExposureListeners
            if (listeners.isEmpty()) {
                return
            }
            val iterator = listeners.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as FeedExposureListener).onExposed(item)
            }
        }
    }

    /**
     * Inner, so events can call the fragment's updateCheckInPrompt; it is registered with
     * EventDispatcher2 between onViewCreated and onDestroyView.
     */
    inner class CheckInSubscriber {
        @Subscribe
        fun onPromptEvent(event: CheckInPrompt) {
            updateCheckInPrompt()
        }
    }
}

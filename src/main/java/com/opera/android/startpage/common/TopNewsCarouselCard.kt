/*
 * Builds a top-news carousel section whose item source is wrapped with ads for the top-news
 * carousel placement. The nested factory makes snapping recycler-view holders with a scaling
 * layout manager and centre snapping. Each holder auto-advances the carousel with a
 * self-rescheduling main-thread runnable and skips over ad items. Binding, attaching, page
 * selection and activity resume start that loop, while unbinding, detaching and pause cancel it.
 * The companion object derives the card width and height from the smaller side of the real
 * display.
 */
package com.opera.android.startpage.common

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opera.android.App
import com.opera.android.ads.positioner.DelegatingPositionerFactory
import com.opera.android.custom_views.ScaleLayoutManager
import com.opera.android.news.newsfeed.FeedConfig
import com.opera.android.recommendations.newsfeed_adapter.TopNewsRecyclerView
import com.opera.android.startpage.framework.BinderRegistry
import com.opera.android.startpage.framework.ItemViewHolder
import unnamed.RequestCodes2
import unnamed.AdPlacement
import unnamed.AdapterUtils
import unnamed.CarouselAdapter
import unnamed.DimenUtil
import unnamed.LayoutIds
import unnamed.FeedItem2
import unnamed.ItemViewFactory
import unnamed.ListenerAdapter2
import unnamed.RunnableTask
import unnamed.ScaleParams
import unnamed.DefaultLayoutProvider
import unnamed.FeedSink
import unnamed.ThreadUtils
import unnamed.ViewUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class TopNewsCarouselCard(
    pageContext: FeedSink,
    sectionRegistry: DefaultLayoutProvider,
    activity: Activity?
) :
    CarouselSection(
        App.adsFacade()
            .wrapWithAds(
                pageContext,
                DelegatingPositionerFactory(
                    ListenerAdapter2(
                        App.adsFacade(),
                        0
                    )
                ),
                null, activity, false, null,
                AdPlacement.CAROUSEL_TOP_NEWS
            ),
        null, sectionRegistry
    ) {
    override fun createCarouselItem(): CarouselItem {
        // The binder registry gets only the section registry, and the adapter reads items and view
        // types from source.
        val binderRegistry = BinderRegistry(sectionRegistry, null, null)
        val carouselAdapter = CarouselAdapter(source, source.getItemViewFactory(), binderRegistry)
        return CarouselItem(carouselAdapter)
    }

    val holderFactory =
        CarouselFactory(null, null, LayoutIds.top_news_group_carousel_recycler_view)

    override fun getViewHolderFactory(): ItemViewFactory = holderFactory

    class CarouselFactory(
        paddingDecoration: StartPaddingDecoration?,
        recycledViewPool: RecyclerView.RecycledViewPool?,
        layoutResId: Int
    ) :
        BaseCarouselDelegate(paddingDecoration, recycledViewPool, layoutResId) {
        override fun createViewHolder(view: SnappingRecyclerView): ItemViewHolder {
            return CarouselViewHolder(view)
        }

        override fun createLayoutManager(
            context: Context,
            view: SnappingRecyclerView
        ): LinearLayoutManager {
            // Builds a ScaleLayoutManager for this carousel; the factory's snap mode below centres
            // the settled card.
            return ScaleLayoutManager(ScaleParams(view, 4))
        }

        override fun getDefaultSnapMode(): SnappingRecyclerView.SnapMode = SnappingRecyclerView.SnapMode.CENTER
    }

    class CarouselViewHolder(view: SnappingRecyclerView) :
        CarouselSection.CarouselViewHolder(view, null, null) {
        var item: CarouselItem? = null

        val autoScrollDelayMs: Int
            get() = getAutoScrollDelay()

        val autoScrollRunnable: Runnable = object : Runnable {
            override fun run() {
                // Cancels any pending copy of itself first, so repeated scheduling never leaves
                // two steps queued.
                ThreadUtils.cancelOnMainThread(this)
                val layoutManager = recyclerView.getLayoutManager()
                if (layoutManager is LinearLayoutManager) {
                    val currentPosition = currentPosition
                    // A value of -1 means there is no usable position: the layout manager holds
                    // one item or fewer, or the view is detached. The loop then stops until
                    // something schedules it again.
                    if (currentPosition == -1) {
                        return
                    }
                    // Wraps to 0 when the next index is past the end or the last item is already
                    // fully visible. For example, with 10 items the step from 9 makes 10, which
                    // wraps to 0.
                    var newPosition = currentPosition + 1
                    // Wrap around at the end of the list
                    if (newPosition == layoutManager.itemCount ||
                        layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
                    ) {
                        newPosition = 0
                    }
                    // An ad at the target position is jumped over by one step. Only a single ad is
                    // skipped, and never the last position.
                    if (isSkippablePosition(newPosition)) {
                        newPosition++
                    }
                    val itemView = layoutManager.findViewByPosition(newPosition)
                    // A laid-out target view means the card is near, so it is scrolled to the
                    // centre with 3000 passed as the scroll argument. An off-screen target is
                    // jumped to directly instead.
                    if (itemView != null) {
                        recyclerView.scrollToCenter(newPosition, 3000, null)
                    } else {
                        recyclerView.scrollToPosition(newPosition)
                    }
                    // Reposts itself, so the carousel keeps stepping until something cancels the
                    // runnable.
                    scheduleAutoScroll(autoScrollDelayMs)
                }
            }
        }

        companion object {
            /** The pause between two automatic steps of the carousel. */
            @JvmStatic
            fun getAutoScrollDelay(): Int =
                FeedConfig.IntOption.TOP_NEWS_AUTO_SCROLL_DELAY_MS.getInt(FeedConfig.PREFS)
        }

        fun scheduleAutoScroll(delayMs: Int) {
            // Cancelling before posting keeps at most one pending step. Posting happens only while
            // an item is bound, so calls made after onUnbound do nothing.
            ThreadUtils.cancelOnMainThread(autoScrollRunnable)
            if (item != null) {
                ThreadUtils.postToMainThreadDelayed(autoScrollRunnable, delayMs.toLong())
            }
        }

        val currentPosition: Int
            get() {
                var position = -1
                val layoutManager = recyclerView.getLayoutManager()
                if (layoutManager is LinearLayoutManager) {
                    // Carousels with one item or fewer, and detached views, report -1. Otherwise
                    // the first fully visible item is preferred, and the first partly visible one
                    // is the fallback.
                    if (layoutManager.itemCount > 1 && recyclerView.isAttachedToWindow) {
                        position = layoutManager.findFirstCompletelyVisibleItemPosition()
                        if (position == -1) {
                            position = layoutManager.findFirstVisibleItemPosition()
                        }
                    }
                }
                // If the current position holds an ad, the next position is reported, so
                // auto-scrolling continues from the real card after it.
                return if (isSkippablePosition(position)) {
                    position + 1
                } else position
            }

        fun isSkippablePosition(position: Int): Boolean {
            val adapter = recyclerView.adapter
            // A null adapter, the -1 sentinel and the last position all return false. For example,
            // with 10 items, position 9 is never skippable, so a skip can never step past the end.
            if (adapter == null
                || position == -1
                || position >= adapter.itemCount - 1
            ) {
                return false
            }
            val itemType = AdapterUtils.getItemAt(adapter, position)
            return AdapterUtils.isAdItem(itemType)
        }

        val recyclerView: TopNewsRecyclerView = view as TopNewsRecyclerView

        init {
            // Kotlin initialises members in textual order, so this block must stay below the
            // recyclerView declaration above it.
            recyclerView.addOnItemTouchListener(ScrollTouchListener(this))
        }

        override fun onAttachedAndPageSelected() {
            super.onAttachedAndPageSelected()
            val carouselItem = item
            val recyclerView = recyclerView
            // The first attachment of an item that has not been loaded marks it loaded, so the
            // initial positioning below runs once per item.
            if (carouselItem != null && !carouselItem.loaded) {
                carouselItem.loaded = true
                val adapter = carouselItem.adapter
                if (adapter is CarouselAdapter) {
                    // Start in the middle of the looping adapter, aligned to a first item
                    val centerItem = adapter.getItemCount() / 2
                    val realIndex: Int = adapter.dataSource.getRealCount()
                    // Starts near the middle, aligned to a multiple of the real count, so the
                    // first real item shows first. For example, 1000 adapter items and 7 real
                    // items give centre 500 and remainder 3, so the carousel starts at 497. When
                    // the centre is not greater than the remainder, the centre is used unchanged.
                    if (centerItem > centerItem % realIndex) {
                        recyclerView.scrollToPosition(centerItem - centerItem % realIndex)
                    } else {
                        recyclerView.scrollToPosition(centerItem)
                    }
                }
                ThreadUtils.postToMainThread(
                    RunnableTask(
                        this,
                        11
                    )
                )
                scheduleAutoScroll(autoScrollDelayMs)
            } else {
                val currentPosition = currentPosition
                if (currentPosition != -1) {
                    // A card left off-centre is stepped after 1000 instead of the configured
                    // delay.
                    scheduleAutoScroll(
                        if (recyclerView.getOffsetToCenter(currentPosition) != 0) 1000 else autoScrollDelayMs
                    )
                }
            }
        }

        val lifecycleObserver: DefaultLifecycleObserver =
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    // Auto-scrolling follows the activity lifecycle: resume restarts the loop and
                    // pause cancels it.
                    scheduleAutoScroll(autoScrollDelayMs)
                }

                override fun onPause(owner: LifecycleOwner) {
                    ThreadUtils.cancelOnMainThread(autoScrollRunnable)
                }
            }

        override fun onBound(item: FeedItem2) {
            super.onBound(item)
            // Storing the item comes before scheduling, because scheduleAutoScroll posts only
            // while an item is set.
            this.item = item as CarouselItem
            scheduleAutoScroll(autoScrollDelayMs)
            val activity = ViewUtils.getActivity(recyclerView)
            if (activity is FragmentActivity) {
                val fragmentActivity = activity as FragmentActivity
                // The observer is added only when the view's activity is a FragmentActivity.
                // onUnbound removes it again.
                fragmentActivity.lifecycle.addObserver(lifecycleObserver)
            }
        }

        override fun onDetachedOrPageDeselected() {
            super.onDetachedOrPageDeselected()
            ThreadUtils.cancelOnMainThread(autoScrollRunnable)
        }

        override fun onUnbound() {
            super.onUnbound()
            // Clearing the item as well as cancelling stops any later scheduleAutoScroll call from
            // posting again.
            item = null
            ThreadUtils.cancelOnMainThread(autoScrollRunnable)
            val activity = ViewUtils.getActivity(recyclerView)
            if (activity is FragmentActivity) {
                val fragmentActivity = activity as FragmentActivity
                fragmentActivity.lifecycle.removeObserver(lifecycleObserver)
            }
        }
    }

    companion object {
        /** The view type of the cards inside top news carousels. */
        @JvmField
        val CARD_TYPE: Int = RequestCodes2.nextRequestCode(null)

        /** The width of a carousel card: the base size. */
        @JvmStatic
        fun getCardWidth(): Float = computeBaseSize()

        /**
         * Read from preferences once, when the companion object is initialised.
         */
        val cardHeightRatio: Float =
            FeedConfig.FloatOption.TOP_NEWS_CARD_HEIGHT_RATIO.getFloat(
                FeedConfig.PREFS
            )

        @JvmStatic
        fun computeCardHeight(): Int = Math.round(
            computeBaseSize() * cardHeightRatio
        )

        @JvmStatic
        fun computeBaseSize(): Float {
            // Borrows a Point from the pool and fills it with the real display size.
            val deviceSize =
                DimenUtil.obtainPoint()
            DimenUtil.ensureDisplay()
            @Suppress("DEPRECATION")
            DimenUtil.display
                .getRealSize(deviceSize)
            // Using the smaller side gives the same size in portrait and landscape. For example,
            // 1080 by 2340 gives 1080, times 0.8333, which is about 900. The point is returned to
            // the pool before the result is computed.
            val minSize = Math.min(deviceSize.x, deviceSize.y)
            DimenUtil.pointPool.release(deviceSize)
            return minSize * 0.8333f
        }
    }
}

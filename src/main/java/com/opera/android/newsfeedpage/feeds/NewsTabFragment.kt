/*
 * Shows a horizontal speed-dial strip above a feed, refilling it from a view-model flow, and fades
 * in a tooltip layout, if one is set, while the strip is at its top. It also inflates an
 * entry-point button when a view model reports it visible. updateShakeWinState combines three
 * flags (resumed, page shown, button visible) and tells the button's view model to show or hide
 * only when that combined state changes. Flow collection is tied to the view lifecycle, and
 * onDestroyView drops the adapter and view references.
 */
package com.opera.android.newsfeedpage.feeds

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opera.android.App
import com.opera.android.startpage.framework.BinderRegistry
import com.opera.android.startpage.framework.StartPageBaseAdapter
import com.opera.shakewin.entrypoint.EntryPointButton
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.AppBarOffsetListener
import unnamed.ShakeWinViewModel
import unnamed.DefaultLayoutProvider
import unnamed.DimenUtil
import unnamed.FeedHolderListener
import unnamed.FeedViewHolder
import unnamed.IdRes
import unnamed.PrefFile
import unnamed.ShakeWinEntryViewModel
import unnamed.SpeedDialToolTipListener
import unnamed.ObservableItemList2
import unnamed.ViewHolderFactory4
import unnamed.SpeedDialsViewModel
import unnamed.SpeedDialsModule

class NewsTabFragment : FeedsFragment() {
    val feedViewModel: SpeedDialsViewModel by viewModels { SpeedDialsModule }
    val tooltipViewModel: ShakeWinEntryViewModel by viewModels()
    var feedRecyclerView: RecyclerView? = null
    /**
     * True while the tooltip is shown or animating in; animateTooltip returns early when it is
     * false, so the show path must set it first.
     */
    var tooltipShowing = false
    var tooltipLayout: RelativeLayout? = null
    val mainHandler = Handler(Looper.getMainLooper())
    var tooltipAnimator: AnimatorSet? = null

    /**
     * Set when the tooltip is shown from the list flow; dismissTooltip hides it only while this is
     * set, then clears it, so a second dismissal just rewrites the count.
     */
    var tooltipPendingDismiss = false

    /**
     * A null token removes every callback and message queued on mainHandler. The tooltip is then
     * reversed only if showing; animated=false gives a zero-duration reverse.
     */
    fun hideTooltip(animated: Boolean) {
        mainHandler.removeCallbacksAndMessages(null)
        if (tooltipShowing) {
            tooltipLayout?.let { view ->
                animateTooltip(view, false, animated)
            }
        }
    }

    var shakeWinButton: EntryPointButton? = null

    /**
     * resumed follows onResume/onPause and started follows onPageShown/onPageHidden;
     * shakeWinVisible mirrors entryPointVisible, and shakeWinActive remembers the last state sent
     * to the button's view model.
     */
    var resumed = false
    var started = false
    var shakeWinVisible = false
    var shakeWinActive = false

    /**
     * Writing 3 reaches the limit checked when the list updates, so later emissions no longer show
     * the tooltip.
     */
    fun dismissTooltip() {
        val prefs = App.cookieManager(PrefFile.GENERAL)
        prefs.MmkvEditor().run {
            putInt("sp_key_speed_dial_tool_tip_show_count", 3)
            apply()
        }
        if (tooltipPendingDismiss) {
            hideTooltip(true)
            tooltipPendingDismiss = false
        }
    }

    fun animateTooltip(view: View, visible: Boolean, animated: Boolean) {
        // Both directions need tooltipShowing true here: the show path sets it before calling, and
        // the hide path relies on it still being true, which makes a second hide a no-op.
        if (!tooltipShowing) {
            return
        }
        tooltipShowing = visible
        val duration = if (animated) 500L else 0L
        tooltipAnimator = AnimatorSet().apply {
            setDuration(duration)
            interpolator = DecelerateInterpolator()
            // One set serves both directions: start() fades 0 to 1 while dropping from -20dp past
            // +5dp to 0, and reverse() plays that backwards, so hiding fades out and slides up.
            playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(
                    view,
                    "translationY",
                    -DimenUtil.dpToPx(20f),
                    DimenUtil.dpToPx(5f),
                    0f,
                ),
            )
            addListener(object : AnimatorListenerAdapter() {
                // The view becomes VISIBLE at the start of a show but GONE only at the end of a
                // hide, so it stays on screen for the whole fade.
                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    if (visible) {
                        view.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!visible) {
                        view.visibility = View.GONE
                    }
                }
            })
            if (visible) {
                start()
            } else {
                reverse()
            }
        }
    }

    /**
     * On each feed bind, if the flag value is true and the manager reports enabled, runs the
     * action held by the manager's helper; the cast assumes the helper is a ShakeWinViewModel.
     */
    val tabListener = object : FeedHolderListener {
        override fun onFeedBound(holder: FeedViewHolder, initialBind: Boolean) {
            val viewModel = tooltipViewModel
            if (viewModel.shakeWinEnabled.value) {
                val manager = viewModel.shakeWinManager.get()
                if (manager.isEnabled()) {
                    (manager.helper.value as ShakeWinViewModel).action.get().perform()
                }
            }
        }

        override fun onFeedRecycled(holder: FeedViewHolder) {
        }
    }

    override fun onPageShown() {
        super.onPageShown()
        started = true
        updateShakeWinState()
    }

    /**
     * Clears started and hides the tooltip without animation before the base class runs, so
     * nothing keeps animating off screen.
     */
    override fun onPageHidden() {
        started = false
        updateShakeWinState()
        hideTooltip(false)
        super.onPageHidden()
    }

    /**
     * Detaching the adapter lets the recycler release its holders; the button reference is dropped
     * so a new view inflates its own stub.
     */
    override fun onDestroyView() {
        feedRecyclerView?.also {
            it.adapter = null
        }
        feedRecyclerView = null
        shakeWinButton = null
        super.onDestroyView()
    }

    override fun onPause() {
        resumed = false
        updateShakeWinState()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        updateShakeWinState()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view?.findViewById<RecyclerView>(IdRes.publisher_speed_dials)?.apply {
            val layoutManager = layoutManager as LinearLayoutManager
            layoutManager.orientation = RecyclerView.HORIZONTAL
            // Starts empty; every speed-dial emission rebuilds its contents.
            val startPageRepositories = ObservableItemList2(emptyList(), null, ViewHolderFactory4())
            adapter = StartPageBaseAdapter(
                startPageRepositories,
                startPageRepositories.itemViewFactory,
                BinderRegistry(
                    DefaultLayoutProvider(),
                    null,
                    null,
                ),
            )
            // Uses the fragment's root view, because inside apply `this` is the RecyclerView.
            val appBarLayout = this@NewsTabFragment.view
                ?.findViewById<MainTabAppBarLayout>(IdRes.appbar_container)
            appBarLayout?.addOnOffsetChangedListener(AppBarOffsetListener(appBarLayout))
            addOnScrollListener(unnamed.FeedScrollListener(this@NewsTabFragment))
            feedViewModel.speedDialsItems.onEach {
                // Replaces everything: with 5 old items and 7 new, all 5 are removed and the 7
                // inserted at index 0, leaving exactly 7.
                startPageRepositories.removeItems(0, startPageRepositories.count)
                startPageRepositories.insertItems(0, it.toList())
                // Shows the speed dial tool tip while the list is at its top, until it was dismissed
                val showCount = App.cookieManager(PrefFile.GENERAL)
                    .getInt("sp_key_speed_dial_tool_tip_show_count", 0)
                // A stored count of 0, 1 or 2 allows the tooltip and 3 blocks it; it also needs no
                // tooltip already showing and a vertical scroll offset of 0.
                if (showCount < 3 && !tooltipShowing && computeVerticalScrollOffset() == 0) {
                    tooltipLayout?.let { layout ->
                        tooltipShowing = true
                        tooltipPendingDismiss = true
                        animateTooltip(layout, true, true)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            feedComponent?.addListener(SpeedDialToolTipListener(this@NewsTabFragment))
        }
        feedRecyclerView = recyclerView
        feedComponent?.addListener(tabListener)
        tooltipViewModel.entryPointVisible.onEach { visible ->
            if (visible) {
                // A ViewStub can inflate only once, so the button is cached and reused on later
                // emissions.
                if (shakeWinButton == null) {
                    shakeWinButton = this@NewsTabFragment.view
                        ?.findViewById<ViewStub>(IdRes.shakewin_entrypoint_stub)
                        ?.inflate() as EntryPointButton
                }
                shakeWinButton?.let { button ->
                    var visibility = View.VISIBLE
                    if (button.binding.icon.drawable == null) {
                        // No icon yet: load it and keep the button invisible
                        button.initDrawable()
                        visibility = View.INVISIBLE
                    }
                    button.visibility = visibility
                }
                // Both branches set shakeWinVisible and then recompute the combined state.
                shakeWinVisible = true
                updateShakeWinState()
            } else {
                shakeWinButton?.visibility = View.GONE
                shakeWinVisible = false
                updateShakeWinState()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Acts only on changes: if resumed, started and shakeWinVisible are all true and it was
     * inactive, it turns active and calls showEntryPointAfterDelay once; if any flag is false
     * while active, it calls hideEntryPoint once. Repeated calls with the same flags do nothing.
     */
    fun updateShakeWinState() {
        if (resumed && started && shakeWinVisible) {
            if (!shakeWinActive) {
                shakeWinActive = true
                shakeWinButton?.viewModel?.showEntryPointAfterDelay()
            }
        } else {
            if (shakeWinActive) {
                shakeWinActive = false
                shakeWinButton?.viewModel?.hideEntryPoint()
            }
        }
    }

    companion object {
        const val VISIBLE = 0
    }
}

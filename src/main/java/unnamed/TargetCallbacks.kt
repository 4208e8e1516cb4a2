/*
 * Implements many unrelated callback interfaces over one captured object, and each method casts
 * target to the type it needs, so a method whose type does not match target throws
 * ClassCastException. The methods share no state besides target and don't depend on each other, so
 * which ones work depends on what was captured. They cover refreshing a scores page, encoding
 * session events, clearing a popup, handling clip menu choices, building work runnables and
 * opening account details after a login.
 */
package unnamed

import com.opera.android.EventDispatcher2

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.opera.android.EventDispatcher
import com.opera.android.ShowRequest
import com.opera.android.ads.AdsFacade
import com.opera.android.ads.positioner.FeedsPositionerFactory
import com.opera.android.apexfootball.scores.ScoresFragment

/**
 * Callbacks that act on the captured [target]; each callback casts it to the type it expects.
 */
class TargetCallbacks(val target: Any?) : FeedsPositionerFactory.PlacementProvider,
    OptionsMenu.ItemClickListener, WorkRunner.RunnableFactory, ProgressCallbacks, Transforms.Mapper,
    CarouselView.ClickListener, SwipeRefreshLayout.OnRefreshListener, PopupWindows.DismissListener,
    ComponentCreator, ListenerList.Event {

    /**
     * Starts the page refresh, then shows refreshing on the adapter only if it is a
     * RefreshableAdapter, then reports PageRefreshed with the date label text, or an empty string
     * when the label has none.
     */
    override fun onRefresh() {
        val fragment = target as ScoresFragment
        fragment.pageController().refresh()
        val adapter = fragment.binding.content.recyclerView.adapter
        val refreshableAdapter = if (adapter is RefreshableAdapter) adapter else null
        refreshableAdapter?.setRefreshing(true)
        val viewModel = fragment.viewModel
        val pageDateLabel = fragment.binding.dateLabel.text?.toString() ?: ""
        viewModel.dispatch(ScoresViewModel.Action.PageRefreshed(pageDateLabel))
    }

    override fun apply(o: Any?): Any? {
        val value = o as SessionEvent
        // The target cast only checks its type; the event is encoded to JSON and returned as UTF-8
        // bytes.
        target as SessionEventLogger
        val json = SessionEvents.SESSION_EVENT_ENCODER.encode(value)
        return json.toByteArray(Charsets.UTF_8)
    }

    override fun onStarted() {}

    override fun onDismiss() {
        val host = target as PopupHost
        val popup = host.popup
        // Clears both sides of the link, the popup's owner and the host's popup field; a second
        // dismiss finds null and does nothing.
        if (popup != null) {
            popup.owner = null
            host.popup = null
        }
    }

    override fun onItemClick(view: View, position: Int, item: OptionsMenuItem) {
        val dialog = target as ClipOptionsDialog
        // The dialog is dismissed first, even when the source, missing actions or a missing
        // context stop everything that follows.
        dialog.dismiss()
        // Menu choices from the home_main_feed source end after the dismiss.
        if ("home_main_feed" != dialog.source) {
            // This cast runs before the null checks, so content that is not ClipContent throws
            // even when no action would follow.
            val content = dialog.clip.content as ClipContent
            if (dialog.actions != null) {
                val context = dialog.context
                if (context != null) {
                    // Dispatch on the ordinal of the chosen menu action
                    when (item.action.ordinal) {
                        0 -> {
                            val itemId = dialog.itemId
                            // An item id of 0 opens no details page.
                            if (itemId != 0) {
                                ClipNavigator.openDetails(context, dialog.clip, dialog.actions, itemId,
                                    dialog.source, null, dialog.extras, false, false)
                            }
                        }
                        // Ordinals 1 and 2 run the same share call.
                        1, 2 -> ClipSharer.share(context, dialog.clip, dialog.itemId, dialog.source, null)
                        3 -> {
                            // Only author content is handled, and its action is handed to
                            // SignInGate so it runs after sign-in.
                            if (content is AuthorContent) {
                                SignInGate.getInstance()
                                val dialogContext = dialog.context
                                val action = ClipOptionsAction(dialog, content, 0)
                                SignInGate.runAfterSignIn(dialogContext, action)
                            }
                        }
                        4 -> ClipNavigator.openList(context, dialog.clip, "clip_list_video", dialog.requestId, true)
                        5 -> dialog.actions.hide(context, dialog.clip, dialog.source)
                        6 -> dialog.actions.report(context, dialog.clip, content, dialog.requestId)
                        else -> {}
                    }
                }
            }
        }
    }

    override fun create(container: ComponentLookup): Any? {
        return RemoteConfigRegistrar.a(target as QualifiedKey, container)
    }

    override fun getPlacement(): AdConfig.FeedPlacement {
        // Reads the current config on each call, so a config change applies to the next placement
        // request.
        return (target as AdsFacade).configManager().currentConfig().feedPlacement
    }

    override fun onClick(carousel: CarouselView, view: View, item: CarouselItem, source: String?) {
        val videoItem = item as VideoCarouselItem
        val fragment = target as VideoCarouselFragment
        // The video opens only when all four conditions hold; otherwise the click is dropped.
        if (fragment.isActive() && fragment.player != null && carousel.adapter != null && source != null) {
            fragment.openVideo(carousel, view, videoItem, source)
        }
    }

    /**
     * Passes the target's current playback state to each listener this is invoked with.
     */
    override fun invoke(listener: Any?) {
        (listener as Playback.Listener).onStateChanged((target as PlaybackInfo).state)
    }

    override fun onTaskEvent(event: TaskEvent) {}

    override fun createRunnable(callback: WorkItem.Callback): Runnable {
        // Wraps the callback in a PendingRunnable with id 4, bound to the target host.
        return PendingRunnable(4, target as WorkHost, callback)
    }

    override fun isBlocking(): Boolean {
        return false
    }

    override fun onSuccess(result: Any?) {
        // Only checks the result type; the account shown comes from target, not from the login
        // result.
        result as LoginResult
        val fragment = AccountFragments.Details.newInstance(target as Account, false)
        val type = ShowRequest.Mode.Add
        val enterAnimation = R.anim.fragment_slide_left
        val exitAnimation = R.anim.fragment_fade_out
        // Adds the account details fragment with a slide-left enter animation and a fade-out exit
        // animation.
        EventDispatcher2.post(
            ShowRequest(fragment, type, -1, enterAnimation, exitAnimation, null, null,
                false, true, false, null)
        )
    }
}

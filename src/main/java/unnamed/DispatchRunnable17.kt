/*
 * A Runnable that carries a kind number and two untyped arguments, so one class can be posted for
 * many small deferred actions. These include delivering an item, reporting a progress error,
 * forwarding a clip action, rescheduling a progress result, starting a feed load, switching tabs,
 * sending a one-time install ping, dispatching events and messages, delivering user info,
 * refreshing browser content and finishing a timed task. All state lives in the two fields, which
 * run reads once before branching.
 */
package unnamed

import android.content.Context
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.opera.android.App
import com.opera.android.BaseFragment
import com.opera.android.EventDispatcher2
import com.opera.android.ShowRequest
import com.opera.android.browser.BrowserFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DispatchRunnable17(val kind: Int, val first: Any?, val second: Any?) : Runnable{

    override fun run(){
        val second = this.second
        val first = this.first
        // kind picks the action. first and second are cast to the types that kind expects, and a
        // mismatch throws ClassCastException. Any kind not listed is the end of a
        // timed fetch (posted as 12).
        when(kind){
            0 -> {
                val item = first as ItemData
                val callback = (second as ItemCallback)
                callback.onItemReady(item)
            }
            1 -> {
                val task = first as ProgressTask
                val binding = task.binding
                val error = (second as Exception)
                // The exception goes to the error reporter held by the binding's outer object and
                // is not rethrown.
                binding.outer.errorReporter.report(error)
            }
            2 -> {
                val holder = first as ClipPostViewHolder
                val view = holder.itemView
                val item = holder.item as ListItem2<ClipPost>
                val listener = (second as ActionTarget.ActionTargetListener<ListItem2<ClipPost>>)
                // The fixed action name is what tells the listener which action to perform on this
                // holder's clip item.
                listener.onItemAction(holder, view, item, "hide_double_click_view")
            }
            3 -> {
                val result = (second as Sheet.Result)
                val owner = (first as ProgressTask.Listener).outer
                val task = owner.progressTask
                val handler = task.handler
                if (handler != null) {
                    // The result is posted rather than handled inline, so it runs on the handler's
                    // thread; with no handler the result is dropped.
                    handler.post(ProgressRunnable(1, task, result))
                }
            }
            4 -> {
                val viewModel = (first as EditFeedSourceCategoryFragment).viewModel
                val callback = (second as LoadMoreController.LoadMoreCallback)
                // The load runs in the view model's scope, so clearing the view model cancels it.
                viewModel.viewModelScope.launch { LoadMoreContinuation(viewModel, callback).run() }
            }
            5 -> {
                val selection = first as FeedTab.Section
                // The tab switch is posted before the optional deep-link task runs; a null task is
                // simply skipped.
                EventDispatcher2.post(NavigateToTabEvent(selection))
                val task = (second as DeepLinkTask?)
                if (task != null) {
                    task.run()
                }
            }
            6 -> {
                val context = first as Context
                val eventName = second as String?
                if (!CrashGuard.isDisabled(OnDeviceProcessingManager::class.java)) {
                    try {
                        val attributionPrefs = context.getSharedPreferences("com.facebook.sdk.attributionTracking", Context.MODE_PRIVATE)
                        val pingKey = "pingForOnDevice$eventName"
                        if (attributionPrefs.getLong(pingKey, 0L) == 0L) {
                            val logger = RemoteServiceWrapper
                            if (!CrashGuard.isDisabled(RemoteServiceWrapper::class.java)) {
                                try {
                                    logger.sendInstallEvent(eventName!!)
                                } catch (th: Throwable) {
                                    CrashGuard.handleThrowable(RemoteServiceWrapper::class.java, th)
                                }
                            }
                            val sharedPreferences = attributionPrefs
                            val edit = sharedPreferences.edit()
                            edit.putLong(pingKey, System.currentTimeMillis())
                            edit.apply()
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(OnDeviceProcessingManager::class.java, th)
                    }
                }
            }
            7 -> {
                val handler = first as EventHandler
                val event = (second as PendingEvent)
                handler.dispatch(event)
            }
            8 -> {
                // The cast only checks the type of first; the scheduled task runs directly.
                first as TaskRunner
                val task = (second as ScheduledTask)
                task.run()
            }
            9 -> {
                val bus = first as EventBus
                val message = (second as Message)
                bus.post(message)
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = first as FeedAdapter.ApiCallback<UserInfo>?
                if (callback != null) {
                    callback.onSuccess(second as UserInfo)
                }
            }
            11 -> {
                val fragment = (first as BrowserFragment.Callback).outer
                // Acts only while the fragment has a context, is attached, has no saved state, has
                // its kind flag false and is the current fragment of the tab manager.
                if (fragment.context != null &&
                    (!fragment.isStateSaved && fragment.isAttached && !fragment.kind) &&
                    fragment.getTabManager().getCurrentFragment() === fragment) {
                    val controller = fragment.articleController
                    if (controller != null && !controller.destroyed) {
                        val tab = controller.getTab()
                        val result = second as MwResult
                        // A result for a tab other than the one the live article controller shows
                        // now is ignored.
                        if (tab === result.tab) {
                            fragment.refreshTab()
                            val mwResult = result
                            if (mwResult.shouldOpen) {
                                // In the CREATE state a pending navigation request opens a user
                                // profile with the slide animations, and with no pending request
                                // nothing opens; in any other state a browser home request is
                                // posted instead.
                                if (fragment.lifecycleState === ViewLifecycle.State.CREATE) {
                                    val pendingRequest = App.appState().getSessionManager().navigation.pendingRequest
                                    if (pendingRequest != null) {
                                        val open = BaseFragment.FragmentTransaction.create(UserProfileFragment(pendingRequest.entry, 4), true)
                                        EventDispatcher2.post(ShowRequest(open, ShowRequest.Mode.Add, -1, AnimationIds.fragment_slide_left, AnimationIds.fragment_slide_right, null, null, false, true, false, null))
                                    }
                                } else {
                                    EventDispatcher2.post(BrowserHomeRequest())
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val task = first as TimeoutTask
                val event = second as AdEvent2
                // The event is handed over before the timeout runnable is removed, so the pending
                // timeout does not run afterwards.
                task.callback.setListener(event)
                task.handler.removeCallbacks(task.timeoutRunnable)
            }
        }
    }

}

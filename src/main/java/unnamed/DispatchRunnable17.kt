package unnamed

import android.content.Context
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.opera.android.EventDispatcher2

class DispatchRunnable17(val kind: Int, val first: Any?, val second: Any?) : Runnable{

    override fun run(){
        val second = this.second
        val first = this.first
        // kind picks the action. first and second are cast to the types that kind expects, and a
        // mismatch throws ClassCastException. Any kind not listed is the end of a
        // timed fetch (posted as 12).
        when(kind){
            2 -> {
                val holder = first as ClipPostViewHolder
                val view = holder.itemView
                val item = holder.item as ListItem2<ClipPost>
                val listener = (second as ActionTarget.ActionTargetListener<ListItem2<ClipPost>>)
                listener.onItemAction(holder, view, item, "hide_double_click_view")
            }
            5 -> {
                val selection = first as FeedTab.Section
                // Navigation is posted before the optional deep-link task runs.
                EventDispatcher2.post(NavigateToTabEvent(selection))
                val task = (second as DeepLinkTask?)
                if (task != null) {
                    task.run()
                }
            }
            6 -> {
                first as Context
                val eventName = second as String?
                // The install ping of the Facebook SDK's on-device processing: once per event name
                // (a stored timestamp under "pingForOnDevice" in com.facebook.sdk.attributionTracking
                // marks it sent, even when sending threw), guarded by the SDK's crash shield. The
                // served SDK does this in its public sendInstallEventAsync.
                OnDeviceProcessingManager.sendInstallEventAsync(eventName, "com.facebook.sdk.attributionTracking")
            }
            8 -> {
                first as TaskRunner
                val task = (second as ScheduledTask)
                task.run()
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = first as FeedAdapter.ApiCallback<UserInfo>?
                if (callback != null) {
                    callback.onSuccess(second as UserInfo)
                }
            }
            else -> {
                val task = first as TimeoutTask
                val event = second as AdEvent2
                task.callback.setListener(event)
                // The timeout is removed after the event is delivered, so the timeout runnable
                // does not also fire.
                task.handler.removeCallbacks(task.timeoutRunnable)
            }
        }
    }

}

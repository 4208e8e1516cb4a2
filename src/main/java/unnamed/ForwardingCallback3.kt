package unnamed

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.amazon.aps.ads.Aps
import com.amazon.aps.ads.listeners.ApsInitializationListener
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.amazon.aps.shared.util.ApsResult
import com.amazon.device.ads.AdRegistration
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.opera.android.browser.BrowserNavigation

/**
 * Shared callback that forwards each interface call to [target]; [kind] tells which owner it serves.
 */
class ForwardingCallback3(val target: Any, val kind: Int) :
    ApsAsyncUtil.ApsExecutionListener,
    SocialTextFormatter.LinkListener,
    OnSuccessListener<Any>,
    SwipeRefreshLayout.OnRefreshListener,
    OnCompleteListener<Any>  {

    override fun onRefresh() {
        (target as HomeFragment).homeViewModel.onPullRefresh()
    }

    override fun onLinkClicked(view: View, url: String) {
        (target as BaseDialog).dismiss()
        BrowserNavigation.forUrl(url).open()
    }

    /**
     * Success and failure are treated alike: the source is completed with null and the task's own
     * result is ignored.
     */
    override fun onComplete(task: Task<Any>) {
        (target as BindQueue.PendingRequest).completionSource.trySetResult(null)
    }

    override fun onExecutionCompleted(result: ApsResult, feed: Any?) {
        Aps.a(target as ApsInitializationListener, result, feed as AdRegistration)
    }

    override fun onSuccess(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?).invoke(data)
    }
}

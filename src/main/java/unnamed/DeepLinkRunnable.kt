package unnamed

import android.content.Context
import android.net.Uri
import com.amazon.device.ads.DTBMetricsConfiguration
import com.appsflyer.deeplink.DeepLinkResult
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs one small task chosen by kind; target must be the type that branch casts to, or a
 * ClassCastException is thrown.
 */
class DeepLinkRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val result = target as DeepLinkResult
                // Only FOUND results with a deep link are handled, deferred or not.
                if (result.status == DeepLinkResult.Status.FOUND) {
                    val value = result.deepLink?.deepLinkValue
                    if (!value.isNullOrEmpty()) {
                        DeepLinkHandler.handleUri(Uri.parse(value))
                    }
                }
            }
            5 -> DTBMetricsConfiguration.a(target as DTBMetricsConfiguration)
            10 -> {
                // No core threads and zero keep-alive, so the single worker ends as soon as the
                // queue drains.
                val executor = ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                executor.execute(DelayedRunnable(target as Context, 7))
            }
            // Always reports failure.
            12 -> (target as LoadCallback<*>).onFailed()
        }
    }
}

package unnamed

import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.amazon.device.ads.DTBAdRequest
import com.opera.android.App
import com.opera.android.recommendations.newsfeed_adapter.PublisherViewHolder2
import com.opera.android.startpage.framework.BinderRegistry
import com.opera.android.startpage.framework.StartPageBaseAdapter
import java.io.File

/**
 * kind picks the action, and target must be of the type that action casts to, or the run throws.
 */
class DeferredTaskRunnable2(val target: Any, val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			0 -> {
				val prefs = target as SharedPreferences
				val string = prefs.getString("deeplink", null)
				Double.fromBits(prefs.getLong("timestamp", 0L))
				// A deeplink is handled only when it is neither null nor empty.
				if (!string.isNullOrEmpty()) {
					DeepLinkHandler.handleUri(Uri.parse(string))
				}
			}

			1 -> with(target as ActionScheduler.PendingAction) {
				pendingRunnable?.run()
				// The runnable is cleared after it runs, so a second run does nothing.
				pendingRunnable = null
			}

			2 -> DTBAdRequest.a(target as DTBAdRequest)

			3 -> with(target as ProfileEditHolder) {
				if (!TextUtils.isEmpty(originalAvatar)) {
					// The file is deleted only when the path is non-empty and the file exists.
					File(originalAvatar).takeIf { it.exists() }?.delete()
				}
			}

			4 -> with(target as PublisherViewHolder2) {
				floatBar?.also { recyclerView ->
					val card = card
					if (card != null && recyclerView.adapter == null) {
						recyclerView.layoutManager =
							LinearLayoutManager(recyclerView.context).apply { recycleChildrenOnDetach = true }
						val publishersBar = NewsPublishersBar(card)
						recyclerView.adapter = StartPageBaseAdapter(
							publishersBar,
							publishersBar.getViewHolderFactory(),
							BinderRegistry(DefaultLayoutProvider(), null, null)
						)
					}
				}
			}

			6 -> {
				App.appState().getNewsFeedBackend().reportEvent(0L, "publish_fail", target as String, null, null, null, "no_local_permission")
			}

		}
	}
}

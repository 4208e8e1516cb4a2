/*
 * Runs one deferred job on its target, picked by kind: 0 opens a deep link stored in preferences,
 * 1 runs and clears a pending action, 3 deletes an avatar file, 4 sets up a publisher bar list, 5
 * updates a detail page's scroll state, 6 reports a publish failure, and 7 points an HTTP client
 * at the local proxy or schedules a retry. The target must have the type its kind casts to, or run
 * throws a ClassCastException; any other kind does nothing.
 */
package unnamed

import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.amazon.device.ads.DTBAdRequest
import com.opera.android.App
import com.opera.android.EventDispatcher2
import com.opera.android.http.HttpClientHolder
import com.opera.android.recommendations.newsfeed_adapter.PublisherViewHolder2
import com.opera.android.startpage.framework.BinderRegistry
import com.opera.android.startpage.framework.StartPageBaseAdapter
import com.opera.android.turbo.TurboProxyProvider
import java.io.File
import java.net.InetSocketAddress
import java.net.Proxy

class DeferredTaskRunnable2(val target: Any, val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			0 -> {
				val prefs = target as SharedPreferences
				val string = prefs.getString("deeplink", null)
				Double.fromBits(prefs.getLong("timestamp", 0L))
				if (!string.isNullOrEmpty()) {
					DeepLinkHandler.handleUri(Uri.parse(string))
				}
			}

			1 -> with(target as ActionScheduler.PendingAction) {
				pendingRunnable?.run()
				// Cleared after running, so a second run of the same action does nothing.
				pendingRunnable = null
			}

			2 -> DTBAdRequest.a(target as DTBAdRequest)

			3 -> with(target as ProfileEditHolder) {
				if (!TextUtils.isEmpty(originalAvatar)) {
					File(originalAvatar).takeIf { it.exists() }?.delete()
				}
			}

			4 -> with(target as PublisherViewHolder2) {
				floatBar?.also { recyclerView ->
					val card = card
					// A null card or an existing adapter skips the set-up, so repeated runs do not
					// rebuild the list.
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

			5 -> with(target as FeedTwoTabHolder) {
				with(tabCallback.fragment) {
					SquadPostDetailFragment.updateScrollState(this, recyclerView)
				}
			}

			6 -> {
				App.appState().getNewsFeedBackend().reportEvent(0L, "publish_fail", target as String, null, null, null, "no_local_permission")
			}

			7 -> {
				with(target as HttpClientHolder) {
					EventDispatcher2.post(ProxyEventNotice())
					val impl = TurboProxyProvider.getInstance().turboProxy
					// A missing proxy gives port -1, which takes the retry branch; the port is
					// read while holding the proxy object's lock.
					val port = if (impl == null) {
						-1
					} else {
						synchronized(impl) {
							impl.port
						}
					}
					if (port > 0) {
						proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("127.0.0.1", port))
						// The flag keeps start from running twice once a port is found.
						if (!connected) {
							connected = true
							start()
						}
					} else {
						val retry = ProxyRetryRunnable(this)
						pendingStart = retry
						handler.postDelayed(retry, HttpClientHolder.RETRY_DELAY_MS)
					}
				}
			}

		}
	}
}

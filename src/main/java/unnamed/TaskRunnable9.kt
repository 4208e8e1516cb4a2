/*
 * Runnable whose kind selects one of eleven actions on target, cast to the type that case expects.
 * The actions include clearing an ads refresh schedule, stretching a feed list to its parent's
 * height, resuming a notification prompter, re-enabling the home top container, resolving news
 * hosts, flushing a delayed task, reporting a failed publish, starting turbo setup once, and
 * destroying a web view or reloading a page unless it is already destroyed. Kinds outside 0 to 10
 * do nothing.
 */
package unnamed

import android.view.ViewGroup
import com.amazon.device.ads.DTBInterstitialActivity
import com.opera.android.App
import com.opera.android.recommendations.newsfeed_adapter.WebViewCardViewHolder
import com.opera.android.ads.AdsFacade
import com.opera.android.notifications.SystemNotificationPrompter
import com.opera.android.turbo.TurboSetup

class TaskRunnable9(val target: Any, val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			0 -> with(target as AdsFacade.RefreshTask) {
				outer.refreshScheduled = false
                scheduledAt = 0L
            }
			1 -> with (target as FeedItemHolder.ExpandTask) {
				val recyclerViewLayoutParams = outer.recyclerView?.layoutParams
				recyclerViewLayoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
				// The changed params object is assigned back so the view picks up the new height.
				outer.recyclerView?.layoutParams = recyclerViewLayoutParams
			}
			2 -> DTBInterstitialActivity.a(target as DTBInterstitialActivity)
			3 -> (target as SystemNotificationPrompter).onResume()
			4 -> {
				with(target as HomeFragment) {
					if (binding != null) {
						with(binding as HomeLayoutBinding) {
							this.topContainer.isEnabled = true
						}
					}
				}
			}
			5-> with(target as NewsHostProvider.Request) {
				if (!cancelled) {
					setStage(NewsHostProvider.Stage.START)
					val provider = outer
					val ch = provider.hostCache.getCached()
					// A cached host set is reused only when its language-region equals this
					// request's params and its origin is not 2. Otherwise hosts are fetched, and
					// the results return through a dispatcher wrapping this request.
					if (ch != null && params.equals(ch.languageRegion) && ch.origin != 2) {
						deliver(ch)
					} else {
						NewsHostResolver(
							provider.connector.ServiceClient(),
							params,
							provider.options
						).fetchHosts(ListenerDispatcher(this))
					}
				}
			}
			// Flushes StartPageRecyclerHolder's refresh timer: a pending run is dropped and the
			// refresh runs now.
			6 -> with(target as DelayedTask) {
				cancel()
				fire()
			}
			7 -> App.appState().getNewsFeedBackend()
				.reportEvent(0L, "publish_fail", (target as String)
					, null, null, null, "no_local_permission")
			8 -> {
				with(target as TurboSetup) {
					// The started flag makes a repeated run skip start.
					if (!started) {
						started = true
						start()
					}
				}
			}
			9 -> {
				with(target as WebViewCardViewHolder) {
					if (!webView.isDestroyed) {
						webView.destroy()
					}
				}
			}
			10 -> with(target as WebPageView.PageClient) {
				if (!outer.destroyed) {
					outer.reload(false)
				}
			}
		}
	}
}

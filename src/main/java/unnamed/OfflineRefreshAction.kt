/*
 * Wraps one of several unrelated callbacks as a Runnable, chosen by kind and applied to target,
 * which is cast to the type that kind expects. A caller must pair each kind with a target of the
 * matching type, or the cast throws ClassCastException when run. Kinds 0 to 8 and 10 to 12 have
 * their own branches; every other value, 9 included, falls to the else branch.
 */
package unnamed

import android.text.TextUtils
import com.amazon.device.ads.DTBAdMRAIDInterstitialController
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.opera.android.App
import com.opera.android.news.newsfeed.FeedConfig
import com.opera.android.news.social.widget.FeedRecyclerViewWithMask
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import java.util.Locale

class OfflineRefreshAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val appStartTrace = target as AppStartTrace
                // The body runs only while o is null and sets o first, so another run on the same
                // trace skips it.
                if (appStartTrace.o == null) {
                    appStartTrace.o = Timer()
                    val newBuilder = MetricEvent.newBuilder()
                    newBuilder.setName("_experiment_preDrawFoQ")
                    newBuilder.setClientStartTime(appStartTrace.c().f())
                    newBuilder.setDuration(appStartTrace.c().c(appStartTrace.o))
                    val metricEvent = newBuilder.build()
                    val builder = appStartTrace.d
                    builder.addSubtrace(metricEvent)
                    appStartTrace.e(builder)
                }
            }
            // Shows the mask with a 300 ms animation; a null mask is skipped.
            1 -> (target as ClipPostViewHolder).maskAll?.animateVisible(300L, true)
            2 -> {
                val feedPage = target as FeedItemHolder
                // Nothing happens unless the page is active and still has its recycler view.
                if (!feedPage.isActive()) return
                val recyclerView = feedPage.recyclerView ?: return
                recyclerView.setActiveEnable(FeedConfig.isActiveEnabled())
                // The field is read again after enabling
                val current = feedPage.recyclerView
                // The mask update applies only when the view is the masked subclass.
                if (current !is FeedRecyclerViewWithMask) return
                current.updateMask()
            }
            3 -> DTBAdMRAIDInterstitialController.i(target as DTBAdMRAIDInterstitialController)
            // The held value is treated as an optional no-argument function; when it is null
            // nothing runs.
            4 -> ((target as SeekCancelHolder<*>).value as Function0<*>?)?.invoke()
            5 -> {
                val holder = target as FeedItemHolder
                if (!holder.viewCreated) return
                val recyclerView = holder.recyclerView ?: return
                // Clears the pending position with -1 before posting the follow-up task to the
                // view's queue.
                recyclerView.pendingPosition = -1
                recyclerView.post(TaskRunnable8(recyclerView, 0))
            }
            6 -> (target as LiveCinemaFragment).replyCommentController.refreshComments(null)
            7 -> {
                val registrar = App.getPushServices().miPushRegistrar
                val miPushCommandMessage = target as MiPushCommandMessage
                val command = miPushCommandMessage.command
                val resultCode = miPushCommandMessage.resultCode
                // Only a register command with result code 0 is handled; the token is its first
                // argument, and a missing or empty token ends the run.
                if ("register" != command || 0L != resultCode) return
                val commandArguments = miPushCommandMessage.commandArguments
                val token = if (commandArguments.isNullOrEmpty()) null else commandArguments[0]
                if (TextUtils.isEmpty(token)) return
                registrar.tokenReporter.report(token, registrar.pushClient.getType().name.lowercase(Locale.getDefault()))
                val state = registrar.state
                val appPreferences = registrar.preferences
                val key = registrar.tokenKey
                // && binds tighter than ||, so the state goes back to IDLE for any REGISTER, but
                // for UPDATE only when the token differs from the stored one.
                if (state == TokenTask.REGISTER || state == TokenTask.UPDATE && token != appPreferences.getString(key, null as String?)) {
                    registrar.persistState(TokenTask.IDLE)
                }
                // The token is stored under the same key afterwards, and that stored value is what
                // the next UPDATE comparison reads.
                val preferences = appPreferences.MmkvEditor()
                preferences.putString(key, token)
                preferences.save(true)
            }
            8 -> {
                val collection = (target as ObservableRegistry).listeners.keys
                // Iterates over a copy of the keys, so a listener that adds or removes listeners
                // while being notified doesn't disturb the loop.
                for (anObject in ArrayList(collection)) {
                    anObject as ObservableRegistry.DataChangeListener
                    anObject.onDataChanged()
                }
            }
            10 -> App.errorReporter().report("http_dns_fail", (target as Exception).toString())
            11 -> (target as ViewBinder).presenter.update()
            12 -> (target as com.applovin.impl.i3).h()
            else -> (target as com.applovin.impl.v3).e()
        }
    }

}

package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import androidx.navigation.fragment.findNavController
import com.opera.android.Boot
import com.opera.android.apexfootball.model.Team
import com.opera.android.apexfootball.search.FootballSearchTeamsFragment

/**
 * Each override casts target to the type its interface expects, so a mismatched target fails with
 * ClassCastException only when that method is called.
 */
class ForwardingCallback5(val target: Any) : NewsHostResolver.HostsCallback, OnCompleteListener<Any?>, BaseListener.Callback, ActionHandler, StateCheck, CodecUtil.ScoreProvider, SupportSQLiteOpenHelper.Factory, ItemCallback, com.applovin.impl.e0.c {
    override fun a(view: View) {
        com.applovin.impl.p1.g(target as com.applovin.impl.p1, view)
    }
    override fun apply(input: Any): Any? =
        com.applovin.impl.sdk.ad.b.C(target as com.applovin.impl.sdk.ad.b, input as com.applovin.impl.y4)
    override fun score(object1: Any): Int {
        val codecInfo = object1 as CodecInfo
        val format = target as androidx.media3.common.a
        val mimeType = codecInfo.mimeType
        val mimeTypeMatches = mimeType == format.m || mimeType == CodecUtil.alternateMimeType(format)
        // Scores 1 only if the MIME type matches directly or through its alternate and the format
        // is supported; otherwise 0.
        return if (mimeTypeMatches && codecInfo.isFormatSupported(format, false)) 1 else 0
    }
    override fun isSatisfied() = (target as ClipDetailFragment).isReady()
    override fun onHostsResult(hostConfig: FeedEndpoint?) {
        val loader = target as PreloadConfigLoader
        if (hostConfig == null) {
            return
        }
        val stored = loader.endpointStore.load()
        val manager = AppSettings.getManager()
        if (stored != null) {
            val source = hostConfig.origin
            // Acts only when the new config's source equals both the stored source and the current
            // feed source.
            if (source == stored.origin && source == manager.currentFeedSource()) {
                // A tagged stored config is never replaced by a host change; an untagged incoming
                // config is only saved under the backup key.
                if (!TextUtils.isEmpty(stored.fbtToken)) {
                    if (TextUtils.isEmpty(hostConfig.fbtToken)) {
                        EndpointStorage.save(hostConfig, "__nfb_backup")
                    }
                } else if (hostConfig.newsFeedUrl != stored.newsFeedUrl || hostConfig.articleDetailUrl != stored.articleDetailUrl) {
                    // Posted only when the untagged stored config differs in the primary or
                    // secondary host.
                    ThreadUtils.postToMainThread(HostsChangeTask(loader, hostConfig, manager, stored))
                }
            }
        }
    }
    override fun onSubscriptionChanged(team: Team, subscriptionInfo: SubscriptionInfo) {
        ((target as TeamSubscriptionScreen).viewModel.value as TeamSubscriptionViewModel)
            .setSubscription(SubscriptionOrigin.MEV, team, subscriptionInfo)
    }
    override fun onTeamClicked(team: Team) {
        val destination = ActionGlobalFootballTeamDetails(team, null)
        (target as FootballSearchTeamsFragment).findNavController().navigateSafely(destination)
    }
    override fun onComplete(task: Task<Any?>) {
        Boot.onRemoteConfigFetched(target as RemoteConfigClient, task, false, true)
    }
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        val callback = configuration.callback
            ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        val name = configuration.name
        // An empty name is rejected the same as a null one.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        SupportSQLiteOpenHelper.Configuration(context, name, callback, true, true)
        return FrameworkSQLiteOpenHelper(context, name, callback, true, true)
    }
}

/*
 * Adapts one object to several unrelated callback interfaces by casting the stored target to
 * whatever type each callback needs, so an instance works only through the interfaces that match
 * its target's real type, and any other pairing fails with ClassCastException. The callbacks cover
 * a readiness check, decoder ranking, news host config updates, team subscription and team click
 * events, remote config completion and SQLite helper creation.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import androidx.media3.common.Format
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.sqlite.db.SupportSQLiteOpenHelper as DatabaseOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.opera.android.Boot
import com.opera.android.apexfootball.model.Team
import com.opera.android.apexfootball.search.FootballSearchTeamsFragment

class ForwardingCallback5(val target: Any) : NewsHostResolver.HostsCallback, OnCompleteListener<Any?>, StateCheck, BaseListener.Host, DatabaseOpenHelper.Factory,
    TeamSubscriptionView.Listener, TeamClickListener.Callback {
    override fun isSatisfied() = (target as ClipDetailFragment).isReady()
    /**
     * Gives the same answer as isSatisfied, so both checks report the fragment's readiness.
     */
    override fun isActive() = isSatisfied()
    /** Ranks a decoder for the target format (media3's codec score interface is package-private). */
    fun score(object1: Any): Int {
        val codecInfo = object1 as MediaCodecInfo
        val format = target as Format
        val mimeType = codecInfo.mimeType
        // The score is binary: 1 when the codec's MIME type equals the format's sample MIME type
        // or its alternative codec MIME type and the codec also reports the format as supported,
        // otherwise 0, so a matching MIME type with an unsupported format still scores 0.
        val mimeTypeMatches = mimeType == format.sampleMimeType || mimeType == MediaCodecUtil.getAlternativeCodecMimeType(format)
        return if (mimeTypeMatches && codecInfo.isFormatSupported(format)) 1 else 0
    }
    override fun onHostsResult(hostConfig: FeedEndpoint?) {
        val loader = target as PreloadConfigLoader
        // A null result leaves the stored hosts untouched.
        if (hostConfig == null) {
            return
        }
        val stored = loader.configStore.getHosts()
        val manager = AppSettings.getManager()
        // With no stored hosts there is nothing to compare against, so nothing happens.
        if (stored != null) {
            val source = hostConfig.languageRegion
            // Acts only when the new config's edition equals both the stored one and the edition
            // chosen in the settings.
            if (source == stored.languageRegion && source == manager.locale) {
                // When the stored config has a token and the new one lacks it, the new config is
                // saved under the backup key, and the URL comparison below is skipped.
                if (!TextUtils.isEmpty(stored.fbtToken)) {
                    if (TextUtils.isEmpty(hostConfig.fbtToken)) {
                        NewsFeedStore.saveHosts(hostConfig, "__nfb_backup")
                    }
                } else if (hostConfig.newsFeedUrl != stored.newsFeedUrl || hostConfig.articleDetailUrl != stored.articleDetailUrl) {
                    // Only when there is no stored token and the feed or article URL has changed
                    // is follow-up work posted to the main thread, carrying the loader, both
                    // configs and the settings manager.
                    ThreadUtils.postToMainThread(TaskRunnable10(loader, hostConfig, manager, stored))
                }
            }
        }
    }
    override fun onSubscriptionChanged(team: Team, subscriptionInfo: TeamSubscriptionInfo) {
        ((target as TeamSubscriptionScreen).viewModel.value as MatchActionsViewModel)
            .setSubscription(SubscriptionOrigin.MEV, team, subscriptionInfo)
    }
    override fun onTeamClicked(team: Team) {
        val destination = FootballTeamPage(team, null)
        NavigationHelper.navigate(target as FootballSearchTeamsFragment, destination)
    }
    override fun onComplete(task: Task<Any?>) {
        // Forwards the finished task together with the target, with both flags passed as fixed
        // values.
        Boot.onRemoteConfigFetched(target, task, false, true)
    }
    override fun create(configuration: DatabaseOpenHelper.Configuration): DatabaseOpenHelper {
        // The target must be a Context, and it becomes the helper's context.
        val context = target as Context
        val callback = configuration.callback
            ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        val name = configuration.name
        // An empty name is rejected the same way as a null one.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // The framework factory opens the helper over the no-backup directory, with data loss on recovery allowed.
        return FrameworkSQLiteOpenHelperFactory().create(DatabaseOpenHelper.Configuration(context, name, callback, true, true))
    }
}

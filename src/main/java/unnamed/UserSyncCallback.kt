package unnamed

import android.os.Build
import android.text.TextUtils
import com.opera.android.App
import com.opera.android.settings.SettingsManager

/**
 * The second half of PushTokenSync.sync(): once the news user is known, queues the device's
 * current push tokens for upload, marks the unsent values as sent (with today's timestamp) and
 * schedules the upload task. Clears the sync guard so a later change starts a new sync.
 */
class UserSyncCallback(private val sync: PushTokenSync) {

    fun onUserAvailable(user: Any) {
        val prefs = App.cookieManager(PrefFile.NEWSFEED)
        val hosts = NewsFeedStore(App.appContext).getHosts()
        val info = PushTokenSync.DeviceInfo(
            NewsFeedStore.getUserId(),
            hosts?.newsFeedUrl?.toString(),
            prefs.getString("npt_unsent_fcm_token", null),
            prefs.getString("npt_unsent_mipush_token", null),
            prefs.getString("npt_unsent_mipush_region", null),
            prefs.getString("npt_unsent_hms_token", null),
            appVersion(),
            "Android " + Build.VERSION.RELEASE,
            if (hosts != null) SettingsManager.getProductName(hosts.languageRegion) else null,
            null,
            null,
        )
        // Replaces an equal queued entry rather than adding a duplicate.
        sync.tokenQueue.items.remove(info)
        sync.tokenQueue.items.add(info)
        sync.tokenQueue.trim()
        sync.tokenQueue.persist()

        val editor = prefs.MmkvEditor()
        val now = System.currentTimeMillis()
        for (name in SYNCED_VALUES) {
            val value = prefs.getString("npt_unsent_$name", null)
            if (!TextUtils.isEmpty(value)) {
                editor.put("npt_sent_$name", value)
                editor.putLong("npt_sent_${name}_timestamp", now)
            }
        }
        editor.save(true)

        sync.syncing = false
        App.shortcuts().schedule(TokenTrackTask(1L, PushTokenSync.RETRY_INTERVAL_MS, true))
    }

    private fun appVersion(): String? {
        val context = App.appContext ?: return null
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private val SYNCED_VALUES =
            arrayOf("fcm_token", "mipush_token", "mipush_region", "hms_token", "settings_info")
    }
}

/*
 * Decides whether a home advertising popup may appear at launch and, when it may, posts it as a
 * dialog request. setListener runs first. It checks the remote popup settings, a once-per-day
 * timestamp and the network, and restores cached ad data only when that data was stored for the
 * current preview URL. It then reports the outcome and starts a background fetch guarded by
 * popupSignal's started flag. canShowAt and showPopup rely on pendingAdData having been filled
 * that way, onActivate records the show time that blocks more shows that day, and onDeactivate
 * cancels the fetch jobs.
 */
package unnamed

import android.text.TextUtils
import android.text.format.DateUtils
import android.webkit.WebView
import com.fenririx.play.firebase.PopupData
import java.util.Date

class AdPopupManager : GameDialogManager.PopupExecutor {
    @JvmField
    var pendingAdData: String? = null

    @JvmField
    var webView: WebView? = null

    @JvmField
    val popupSignal = PopupLoader()

    @JvmField
    val popupData: LazyValue = LazyFactory.create(PopupDataProvider.instance)

    @JvmField
    val previewUrl: LazyValue = LazyFactory.create {
        // When the lazily loaded popup settings are null, the preview URL becomes the empty
        // string.
        val value = popupData.getValue() as PopupData?
        value?.popupUrl ?: ""
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun isPending(): Boolean {
        return false
    }

    override fun canShowAt(sceneType: SceneType, priority: Int): Boolean {
        // All three conditions must hold: the launch scene, non-empty ad data and an available
        // network.
        return sceneType == SceneType.LAUNCH && !TextUtils.isEmpty(pendingAdData) && NetworkTypeResolver.isNetworkAvailable(AppContextHolder2.getContext())
    }

    override fun showPopup(liveData: Any?, sceneType: SceneType): Boolean {
        @Suppress("UNCHECKED_CAST")
        val controller = liveData as EventLiveData<GameDialogParams>
        var result = false
        if (!TextUtils.isEmpty(pendingAdData)) {
            val dialogType = DialogType.GAME_HOME_AD_POPUP
            val data = pendingAdData!!
            val url = previewUrl.getValue() as String
            val params = GameDialogParams(
                sceneType = sceneType,
                dialogType = dialogType,
                details = HomePopupData(data, url)
            )
            controller.setValue(params)
            result = true
        }
        return result
    }

    override fun setListener(h: PopupListener) {
        val data = popupData.getValue() as PopupData?
        if (data == null || !data.isScreenPopupEnabled()) {
            h.invoke(false)
            return
        } else {
            val prefs = GamesSdkPrefs.prefs
            val lastShowTimeStamp = prefs.getLong("ADVERTISING_DIALOG_TIMESTAMP", 0L)
            // The default of 0, used when nothing was stored, falls in 1970 and so is never today,
            // which lets a first run pass this check.
            if (DateUtils.isToday(lastShowTimeStamp)) {
                h.invoke(false)
                return
            }
            if (!NetworkTypeResolver.isNetworkAvailable(AppContextHolder2.getContext())) {
                h.invoke(false)
                return
            }
            val preferencesStr = prefs.getString("ADVERTISING_DIALOG_DATA", "")
            val urlMatches = TextUtils.equals(previewUrl.getValue() as String, prefs.getString("PREVIEW_URL", ""))
            var result = false
            // Cached data counts only if it is non-empty and its stored URL equals the current
            // preview URL; otherwise pendingAdData keeps its old value and the listener gets
            // false.
            if (TextUtils.isEmpty(preferencesStr).not() && urlMatches) {
                pendingAdData = preferencesStr
                result = true
            }
            // The listener gets the cache result before the fetch starts, so a fresh download
            // cannot change this call's answer.
            h.invoke(result)
            val fetcher = AdDataFetcher(this, previewUrl.getValue() as String)
            val task = popupSignal
            // Only the first call starts the download.
            if (task.started.compareAndSet(false, true)) {
                val job = task.launch(null, LoadBlock(fetcher, task))
                task.jobs.add(job)
            }
        }
    }

    override fun onActivate() {
        val edit = GamesSdkPrefs.prefs.edit()
        val currentTimeStamp = Date().time
        // apply writes the preference asynchronously, so a read straight after this may still see
        // the old timestamp.
        edit.putLong("ADVERTISING_DIALOG_TIMESTAMP", currentTimeStamp)
            .apply()
    }

    override fun onDeactivate() {
        popupSignal.jobs.cancelAll()
    }
}

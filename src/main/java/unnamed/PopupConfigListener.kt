package unnamed

import com.fenririx.play.firebase.PopupData

/**
 * Hears each games pop-up config a token brings. When the pop-up's url changes, the day's show records are dropped,
 * so the new pop-up may show on a day the old one already did.
 */
class PopupConfigListener {
    private var lastUrl: String? = GameCenterTracker.popupData?.popupUrl

    fun onConfigChanged(data: PopupData?) {
        val url = data?.popupUrl
        if (url != lastUrl) {
            lastUrl = url
            GamesSdkPrefs.prefs.edit()
                .remove("ADVERTISING_DIALOG_TIMESTAMP")
                .remove("HOME_LAUNCH_GAME_DIALOG_RECORD_TIMESTAMP")
                .apply()
        }
    }
}

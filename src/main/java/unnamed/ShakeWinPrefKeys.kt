package unnamed

/** Keys of the Shake & Win values kept in the app's preference store. */
object ShakeWinPrefKeys {
    /** How many Shake & Win campaigns the user has opened from the floating button. */
    @JvmField
    val campaignNumber = Preferences.Key<Int>("shake_win_campaign_number")
}

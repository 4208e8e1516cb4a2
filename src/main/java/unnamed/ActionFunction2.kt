/*
 * A single-argument function whose kind selects one of three unrelated jobs. The target is fixed
 * at construction and the request arrives at invoke, and both are cast to the types that kind
 * expects, so a mismatch throws ClassCastException. Kind 0 handles the consent SDK's ready status,
 * kind 1 detaches a tournament fragment's page listener, and any other kind counts queued uploads
 * for a user.
 */
package unnamed

import com.opera.android.StatusReporter
import com.opera.android.apexfootball.tournamentdetails.FootballTournamentFragment
import com.opera.android.consent.ConsentManager
import com.usercentrics.sdk.UsercentricsReadyStatus
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class ActionFunction2(
    val target: Any?,
    val kind: Int
): Function1<Any?, Any?> {

    override fun invoke(request: Any?): Any? {
        val target = this.target
        when (kind) {
            0 -> {
                val status = request as UsercentricsReadyStatus
                val manager = target as ConsentManager
                manager.visibility.setValue(true)
                manager.migrateForceCollectFlag()
                val shared = PolicyHolder.getSharedInstance()
                val preferences = ConsentManager.cmpPrefs
                val edit = EditorFactory.edit(preferences, preferences)
                val location = manager.location
                // Snapshots the location and consent state seen when the SDK became ready, under
                // last_sdk_ready_ keys; the two country codes are joined with a colon, so codes DE
                // and AT are stored as DE:AT.
                edit.put("last_sdk_ready_cell_country_codes", "${location.countryCode}:${location.fallbackCountryCode}")
                edit.putLong("last_sdk_ready_timestamp", System.currentTimeMillis())
                edit.put("last_sdk_ready_user_location_country_code", shared.getData().userLocation.countryCode)
                edit.put("last_sdk_ready_user_location_region_code", shared.getData().userLocation.regionCode)
                edit.putBoolean("last_sdk_ready_should_collect_consent", shared.shouldCollectConsent())
                edit.put("last_sdk_ready_user_session_data", shared.getUserSessionData())
                edit.putBoolean("last_sdk_ready_vpn_in_use", ConsentManager.isVpnActive)
                edit.commitChanges(true)
                // Services are published only after the snapshot is committed, and the
                // consent-updated status is reported last.
                manager.services.setValue(status.b)
                StatusReporter.report(StatusReporter.CONSENT_UPDATED)
                return Unit
            }
            1 -> {
                val binding = (request as TournamentTabsBinding)
                val fragment = (target as FootballTournamentFragment)
                // Only the listener instance the fragment holds is removed, so it must be the same
                // one added to the pager earlier.
                binding.viewPager.removeOnPageChangeListener(fragment.pageChangeListener)
                return Unit
            }
            else -> {
                val userId = target as String
                val connection = request as SQLiteConnection
                val select: SQLiteStatement = connection.prepare("SELECT COUNT(*) FROM upload_queue WHERE user_id = ?")
                try {
                    select.bindText(1, userId)
                    // step() returning false yields 0, and the finally block closes the statement
                    // even when binding or stepping throws.
                    return if (select.step()) select.getLong(0).toInt() else 0
                } finally {
                    select.close()
                }
            }
        }
    }
}

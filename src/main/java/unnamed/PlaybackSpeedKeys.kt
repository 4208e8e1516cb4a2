/*
 * Holds the float DataStore key for the stored playback speed.
 */
package unnamed

import androidx.datastore.preferences.core.floatPreferencesKey

object PlaybackSpeedKeys {
    @JvmField
    val PLAYBACK_SPEED = floatPreferencesKey(name = "playback_speed")
}

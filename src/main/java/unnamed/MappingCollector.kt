/*
 * Turns each emitted Preferences snapshot into a PlaybackSpeed and forwards it downstream.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector<T>(
    val upstream: FlowCollector<Any?>
) : FlowCollector<T> {

    // Maps the stored playback speed to its enum entry, falling back to normal speed.
    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        var match: PlaybackSpeed? = null
        val speeds = PlaybackSpeed.entries
        // The loop keeps a candidate only when its value equals the stored float. For example, a
        // stored 1.5 picks the entry with value 1.5. A missing or unmatched value leaves match
        // null, so normal speed is used.
        for (candidate in speeds) {
            match = candidate
            val speed = candidate.value
            val stored = prefs.get(PlaybackSpeedKeys.PLAYBACK_SPEED)
            if (stored != null && speed == (stored as Float)) break
            match = null
        }
        val result = match ?: PlaybackSpeed.NORMAL_SPEED
        upstream.emit(result)
    }
}

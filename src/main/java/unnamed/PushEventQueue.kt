/*
 * Persistent queue of per-device push event batches. After an upload it removes only the sent
 * events from the matching stored batch, instead of removing whole batches by equality.
 */
package unnamed

import android.text.TextUtils
import java.util.Collections
import unnamed.PushTokenSync.JsonCodec
import unnamed.PushTokenSync.PersistentQueue
import unnamed.PushTokenSync.PushEventBatch

class PushEventQueue(prefs: PrefFile.MmkvPreferences, key: String, capacity: Int, codec: JsonCodec<PushEventBatch>) :
    PersistentQueue<PushEventBatch>(prefs, key, capacity, codec) {
    // Removes the sent events per device and drops batches left without events.
    override fun removeItems(others: List<PushEventBatch>): Boolean {
        var r = false
        for (other in others) {
            val deviceId = other.deviceId
            var existing: PushEventBatch? = null
            // Only the first stored batch with the same deviceId is used, compared null-safely
            // with TextUtils.equals.
            for (u in this.items) {
                if (TextUtils.equals(u.deviceId, deviceId)) {
                    existing = u
                    break
                }
            }

            if (existing != null) {
                val eq = existing.events
                // Events match through NewsEvent.equals over all fields. For example, stored e1,
                // e2, e3 and sent e1, e2 leave e3.
                if (eq.items.removeAll(Collections.unmodifiableList(other.events.items))) {
                    r = true
                }
                if (eq.items.isEmpty()) {
                    if (this.items.remove(existing)) {
                        r = true
                    }
                }
            }
        }
        // True means something changed, so reconcile writes the queue back.
        return r
    }

}

/*
 * Sends at most one billing session report per day-started period and retries sends that fail.
 * onFailure compares the stored session timestamp with now, both passed through atStartOfDay, and
 * reports only when at least one whole day lies between them. dispatchSessionBuffer replays
 * buffered entries on the dispatcher. Both paths go through trySendSession, which saves the
 * timestamp only after billingApi.onResult returns without throwing.
 */
package unnamed

import com.usercentrics.sdk.services.deviceStorage.models.StorageSessionEntry
import java.util.concurrent.TimeUnit

class BillingServiceImpl(
    private val dispatcher: TaskDispatcher,
    private val storageInstance: SessionStorage,
    private val billingApi: StringCallback,
) : StatusCallback {
    override fun onFailure(settingsId: String) {
        val sessionTimestamp = storageInstance.sessionTimestamp
        // With no stored timestamp the day check is skipped, so a report is sent straight away.
        if (sessionTimestamp != null) {
            val lastSessionCreatedAt =
                DateTimeValue(sessionTimestamp).atStartOfDay()
            val timeSinceLastSession =
                (DateTimeValue().atStartOfDay().timestamp() - lastSessionCreatedAt.timestamp())
            // TimeUnit conversion truncates, so a gap of 23 hours gives 0 days and the method
            // returns without sending.
            val timeSinceLastSessionInDays =
                TimeUnit.DAYS.convert(timeSinceLastSession, TimeUnit.MILLISECONDS).toInt()

            if (timeSinceLastSessionInDays < 1) {
                return
            }
        }

        trySendSession(DateTimeValue().timestamp(), settingsId)
    }

    override fun dispatchSessionBuffer() {
        dispatcher.dispatch {
            for (entry: StorageSessionEntry in storageInstance.getSessionBuffer()) {
                trySendSession(entry.b, entry.a)
            }
        }
    }

    /**
     * Saving comes after onResult, so a throwing call leaves the old timestamp in place and the
     * next onFailure still sees the earlier day.
     */
    fun trySendSession(timestamp: Long, settingsId: String) {
        try {
            billingApi.onResult(settingsId)
            storageInstance.saveSessionTimestamp(timestamp)
        } catch (e: Throwable) {
            // On any throwable the same send is queued again on the dispatcher with its original
            // timestamp, so a retry still records the time the session was first reported.
            dispatcher.dispatch { trySendSession(timestamp, settingsId) }
        }
    }

    companion object
}

/*
 * Updates the tracked activity session when an activity resumes at the given time: starts one if
 * none exists, replaces it when the gap since the last event exceeds the timeout, counts an
 * interruption for shorter gaps over one second, then stamps and persists the current session.
 */
package unnamed

import android.content.Context

import com.facebook.internal.u

internal class SessionResumeTask(private val appContext: Context, private val activityName: String, private val timestamp: Long) : Runnable {

    override fun run() {
        var session: ActivitySession? = SessionTracker.currentSession
        val lastEventTime = session?.lastEventTime
        if (SessionTracker.currentSession == null) {
            SessionTracker.currentSession = ActivitySession(timestamp, null)
            SessionLogger.logSessionStart(appContext, activityName, SessionTracker.appId)
        } else if (lastEventTime != null) {
            val elapsed = timestamp - lastEventTime
            val settings = u.b(SdkConfig.getApplicationId())
            // Session timeout in seconds, 60 when no settings are known.
            val timeoutMillis = (settings?.b ?: 60) * 1000
            // Example: without settings the limit is 60000 ms, so a 90 s gap starts a new session
            // and a 5 s gap adds one interruption.
            if (elapsed > timeoutMillis) {
                SessionLogger.logSessionEnd(
                    activityName,
                    SessionTracker.currentSession,
                    SessionTracker.appId
                )
                SessionLogger.logSessionStart(appContext, activityName, SessionTracker.appId)
                SessionTracker.currentSession = ActivitySession(timestamp, null)
            } else if (elapsed > 1000L) {
                val current = SessionTracker.currentSession
                if (current != null) {
                    ++current.interruptionCount
                }
            }
        }
        // Re-read after the branches so a newly created session also gets the timestamp.
        session = SessionTracker.currentSession
        if (session != null) {
            session.lastEventTime = timestamp
        }
        session = SessionTracker.currentSession
        session?.persist()
    }
}

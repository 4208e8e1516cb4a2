package unnamed

import java.util.TimerTask

/** The games pop-ups' periodic refresh: the pop-up data comes with the tracker's token, so the token is fetched again. */
class PopupRefreshTask : TimerTask() {
    override fun run() {
        GameCenterTracker.EventReporter.fetchToken(null)
    }
}

package unnamed

import com.opera.shakewin.missions.domain.data.MissionReport
import kotlinx.coroutines.flow.MutableSharedFlow

/** Tracks the user's Shake & Win missions; the host app creates it through its Factory. */
interface ShakeWinMissionsTracker {
    /** Creates the host's missions tracker. */
    interface Factory {
        /** Hands the tracker the stream its mission reports go to. */
        fun init(reports: MutableSharedFlow<MissionReport>)
    }
}

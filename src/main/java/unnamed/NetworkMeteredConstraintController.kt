package unnamed

import androidx.work.Logger

import android.os.Build

internal class NetworkMeteredConstraintController(tracker: ConstraintState) :
    ConstraintController(tracker) {
    private val constraintId = 7

    override fun getConstraintId(): Int {
        return constraintId
    }

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType2.METERED
    }

    override fun isConstrained(value: ConstraintsState): Boolean {
        // Below API 26 only connectivity is checked, not whether the network is metered.
        return if (Build.VERSION.SDK_INT < 26) {
            Logger.get()
            !value.isConnected
        } else {
            // Satisfied only when connected and metered.
            !(value.isConnected && value.isMetered)
        }
    }

    companion object {
        init {
            Logger.tagWithPrefix("NetworkMeteredCtrlr")
        }
    }
}

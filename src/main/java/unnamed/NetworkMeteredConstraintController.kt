/*
 * Marks work that requires a metered network as blocked until the tracked network state allows it.
 * From API 26 the network must be both connected and metered. Below that, only a connection is
 * required and the metered state is not checked.
 */
package unnamed

import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

import androidx.work.Logger

import android.os.Build

internal class NetworkMeteredConstraintController(tracker: ConstraintTracker<NetworkState>) :
    BaseConstraintController<NetworkState>(tracker) {
    private val constraintId = 7

    override val reason: Int
        get() = constraintId

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    override fun isConstrained(value: NetworkState): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get()
            !value.isConnected
        } else {
            // A connected unmetered network still blocks such work.
            !(value.isConnected && value.isMetered)
        }
    }

    companion object {
        init {
            Logger.tagWithPrefix("NetworkMeteredCtrlr")
        }
    }
}

/*
 * Blocks work that needs an unmetered network whenever the tracked network is disconnected or
 * metered.
 */
package unnamed

import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

import android.os.Build

internal class NetworkUnmeteredConstraintController(tracker: ConstraintTracker<NetworkState>) :
    BaseConstraintController<NetworkState>(tracker) {
    private val constraintId = 7

    override val reason: Int
        get() = constraintId

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val type = workSpec.constraints.requiredNetworkType
        // TEMPORARILY_UNMETERED counts toward this constraint only on API 30 and later; on older
        // releases such work is not matched here.
        return type == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && type == NetworkType.TEMPORARILY_UNMETERED)
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // Being connected and unmetered is the only state that lets the work run.
        return !value.isConnected || value.isMetered
    }
}

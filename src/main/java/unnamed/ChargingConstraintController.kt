/*
 * Lets WorkManager hold back work whose constraints require charging. The tracker supplies a
 * Boolean charging state, and such work is constrained whenever that state is false.
 */
package unnamed

import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class ChargingConstraintController(tracker: ConstraintTracker<Boolean>) : BaseConstraintController<Boolean>(tracker) {

    override val reason: Int
        get() = 9

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresCharging()
    }

    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}

package unnamed

import android.os.Build

internal class NetworkUnmeteredConstraintController(tracker: ConstraintState) :
    ConstraintController(tracker) {
    private val constraintId = 7

    override fun getConstraintId(): Int {
        return constraintId
    }

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val type = workSpec.constraints.requiredNetworkType
        // TEMPORARILY_UNMETERED counts only on API 30 and later.
        return type == NetworkType2.UNMETERED || (Build.VERSION.SDK_INT >= 30 && type == NetworkType2.TEMPORARILY_UNMETERED)
    }

    override fun isConstrained(value: ConstraintsState): Boolean {
        // Satisfied only when connected and not metered.
        return !value.isConnected || value.isMetered
    }
}

package unnamed

/**
 * Gates work on the device charging state; it adds no constraint unless the spec asks for it.
 */
class ChargingConstraintController(tracker: ConstraintState) : ConstraintController<Boolean>(tracker) {

    override val priority: Int
        get() = 9

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresCharging
    }

    override fun isUnmet(value: Boolean): Boolean {
        // A false value means the device is not charging, so the constraint is unmet.
        return !value
    }
}

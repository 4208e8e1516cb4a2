package unnamed

/** Switch for publishing game shortcuts to the launcher; on unless the host turns it off. */
object PlayDaysFeaturesDemo {
    @JvmField
    var enabled: Boolean = true
}

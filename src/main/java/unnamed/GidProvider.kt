package unnamed

/** The advertising id ("gid") that TaskRunner resolves, and whether the user allows tracking with it. */
class GidProvider {
    @JvmField
    var enabled = false
    @JvmField
    var gid: String? = null

    /** The id, or an empty string while it is unknown or tracking is not allowed. */
    fun get(): String = if (enabled) gid ?: "" else ""

    companion object {
        @JvmField
        val instance = GidProvider()
        @JvmField
        val INSTANCE = instance
    }
}

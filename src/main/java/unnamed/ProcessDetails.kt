package unnamed

data class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean
) {
    // The flag contributes 1 or 0 to the hash
    override fun hashCode(): Int {
        // Fields fold in declaration order, multiplying the running hash by 31 at each step.
        return ((processName.hashCode() * 31 + pid) * 31 + importance) * 31 + (if (isDefaultProcess) 1 else 0)
    }
}

package unnamed

/** Counts the games opened in this process, so the games home can tell that the user came back from one. */
object GameSessionCounter {
    @Volatile
    private var count = 0

    @JvmStatic
    fun current(): Int = count

    @JvmStatic
    fun increment() {
        synchronized(this) { count++ }
    }
}

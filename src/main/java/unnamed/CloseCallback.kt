package unnamed

/** What runs once something has closed: the political popup after it is dismissed, the scores socket. */
fun interface CloseCallback : Runnable {
    operator fun invoke() = run()
}

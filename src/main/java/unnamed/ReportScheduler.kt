package unnamed

/** Schedules reports; DeepLinkRunnable kind 9 sends a scheduled task's report when it is due. */
object ReportScheduler {
    fun interface Task {
        fun send()
    }
}

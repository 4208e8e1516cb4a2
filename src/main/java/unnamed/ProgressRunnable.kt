package unnamed

/** Hands a sheet's result to its ProgressTask, posted on the task's handler. kind 1 delivers the result. */
class ProgressRunnable(val kind: Int, val task: ProgressTask, val result: Sheet.Result) : Runnable {

    override fun run() {
        when (kind) {
            1 -> task.onResult(result)
        }
    }
}

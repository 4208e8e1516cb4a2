package unnamed

import android.os.Handler

/**
 * A task that works for a sheet and reports on its owner: the sheet's results are handed to it
 * on its handler (ProgressRunnable kind 1), and its errors go to the owner's error reporter
 * (DispatchRunnable17 kinds 1 and 3).
 */
abstract class ProgressTask {
    /** The view binding of the task's page, which knows the page's owner. */
    abstract val binding: Binding

    /** The handler results are posted on; null while the task has none, and then nothing is posted. */
    abstract val handler: Handler?

    /** Takes the result of the sheet the task works for. */
    abstract fun onResult(result: Sheet.Result)

    interface Binding {
        val outer: Owner
    }

    /** The page that owns the task. */
    interface Owner {
        val errorReporter: Reporter
        val progressTask: ProgressTask
    }

    /** A listener that belongs to the task's owner. */
    interface Listener {
        val outer: Owner
    }

    /** Reports an error of the task. */
    interface Reporter {
        fun report(error: Exception)
    }
}

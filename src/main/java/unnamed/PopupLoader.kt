package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Runs one popup executor's background load: started guards a single start, jobs can be cancelled together. */
class PopupLoader {
    val started = AtomicBoolean(false)
    val jobs = Jobs()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun launch(context: CoroutineContext?, block: suspend (CoroutineScope) -> Unit): Job =
        scope.launch(context ?: EmptyCoroutineContext) { block(this) }

    class Jobs {
        private val list = ArrayList<Job>()

        @Synchronized
        fun add(job: Job) {
            if (!job.isCompleted) list.add(job)
        }

        @Synchronized
        fun remove(job: Job?) {
            list.remove(job)
        }

        @Synchronized
        fun cancelAll() {
            list.forEach { it.cancel() }
            list.clear()
        }
    }
}

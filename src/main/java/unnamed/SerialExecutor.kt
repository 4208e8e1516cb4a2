/*
 * Runs submitted tasks one at a time, in submission order, on an underlying executor. Each task is
 * wrapped so that when it ends, even by throwing, the next queued task is handed over. A non-null
 * activeTask means a task is in flight, so execute only starts the chain when idle.
 */
package unnamed

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks: ArrayDeque<Runnable> = ArrayDeque()
    private var activeTask: Runnable? = null
    private val mutex = Object()

    private inner class SwitchRunnable(runnable: Runnable) : Runnable {
        private val command: Runnable? = runnable

        override fun run() {
            try {
                command?.run()
            } finally {
                scheduleNext()
            }
        }
    }

    fun scheduleNext() {
        synchronized(mutex) {
            val nextTask = tasks.poll()
            // An empty queue leaves activeTask null, so the next execute call starts the chain
            // again.
            activeTask = nextTask
            if (nextTask != null) {
                executor.execute(nextTask)
            }
        }
    }

    override fun execute(command: Runnable) {
        synchronized(mutex) {
            tasks.offer(SwitchRunnable(command))
            if (activeTask == null) {
                scheduleNext()
            }
        }
    }
}

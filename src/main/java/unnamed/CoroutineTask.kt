/*
 * Runs an abstract suspend task at most once across coroutines. It does a quick completion check,
 * then rechecks under a mutex before calling run, and completes the deferred afterward.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex

abstract class CoroutineTask {
    val lock = Mutex()
    val job = CompletableDeferred<Unit>()

    suspend fun execute() {
        // 如果任务已经完成则无需继续
        if (job.isCompleted) return
        // 使用互斥锁保证只有一个协程执行任务
        lock.lock(null)
        try {
            // 再次检查任务是否已被其他协程完成
            if (job.isCompleted) return
            // If run throws, job stays incomplete and the lock is still released, so a later
            // execute tries again.
            run()
            // 标记任务已完成
            job.complete(Unit)
        } finally {
            // 释放互斥锁
            lock.unlock(null)
        }
    }

    abstract suspend fun run()
}

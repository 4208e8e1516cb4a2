package unnamed

/**
 * A stream of elements for the games home page's cache load: subscribe hands each element to
 * onNext, then either onComplete or one onError.
 */
abstract class TaskStream<T> {
    abstract fun subscribe(onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit)
}

/** Emits the given sources in order, then completes. */
class ArraySourceStream(private val sources: Array<TaskSource<*>>) : TaskStream<TaskSource<*>>() {
    override fun subscribe(onNext: (TaskSource<*>) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit) {
        sources.forEach(onNext)
        onComplete()
    }
}

/**
 * Subscribes to every source the upstream emits, at most bufferSize at a time, and emits their
 * values as they arrive; completes when the upstream and every source are done, fails on the
 * first error (later values and errors are dropped).
 */
class MergedTaskStream(private val sources: TaskStream<TaskSource<*>>, private val bufferSize: Int) : TaskStream<Any?>() {
    override fun subscribe(onNext: (Any?) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit) {
        val lock = Any()
        val waiting = ArrayDeque<TaskSource<*>>()
        var running = 0
        var upstreamDone = false
        var finished = false

        fun startNext() {
            val next: TaskSource<*>
            synchronized(lock) {
                if (finished || running >= bufferSize.coerceAtLeast(1) || waiting.isEmpty()) return
                next = waiting.removeFirst()
                running++
            }
            @Suppress("UNCHECKED_CAST")
            (next as TaskSource<Any?>).subscribe(TaskObserver<Any?>(
                { value ->
                    var complete = false
                    synchronized(lock) {
                        if (finished) return@TaskObserver
                        onNext(value)
                        running--
                        if (upstreamDone && running == 0 && waiting.isEmpty()) {
                            finished = true
                            complete = true
                        }
                    }
                    if (complete) onComplete() else startNext()
                },
                { error ->
                    synchronized(lock) {
                        if (finished) return@TaskObserver
                        finished = true
                    }
                    onError(error)
                },
            ))
        }

        sources.subscribe(
            { source ->
                synchronized(lock) { waiting.addLast(source) }
                startNext()
            },
            { error ->
                synchronized(lock) {
                    if (finished) return@subscribe
                    finished = true
                }
                onError(error)
            },
            {
                var complete = false
                synchronized(lock) {
                    upstreamDone = true
                    if (!finished && running == 0 && waiting.isEmpty()) {
                        finished = true
                        complete = true
                    }
                }
                if (complete) onComplete()
            },
        )
    }
}

/** Emits each upstream element passed through transform. */
class TransformedStream(private val source: TaskStream<*>, private val transform: (Any?) -> Any?) : TaskStream<Any?>() {
    override fun subscribe(onNext: (Any?) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit) {
        source.subscribe({ value -> onNext(transform(value)) }, onError, onComplete)
    }
}

/** A stream together with the list its elements are to be collected into (see CollectedListTask). */
class ListCollector2(@JvmField val source: TaskStream<*>, @JvmField val list: ArrayList<Any?>)

/** Stream settings of the home page's cache load. */
object StreamConfig2 {
    /** How many sources a merged stream runs at once. */
    const val bufferSize = 128
}

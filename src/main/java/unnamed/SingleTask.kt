package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/** Something that hands one value, or an error, to each observer that subscribes (a SingleTask, or a stream's element). */
interface TaskSource<T> {
    fun subscribe(observer: TaskObserver<in T>)
}

/** Gets a task's value or its error, whichever comes first, once; dispose drops what comes after. */
class TaskObserver<T>(private val onSuccess: (T) -> Unit, private val onError: (Throwable) -> Unit) : Disposable {
    private val done = AtomicBoolean(false)

    val isDisposed: Boolean get() = done.get()

    fun success(value: T) {
        if (done.compareAndSet(false, true)) onSuccess(value)
    }

    fun error(error: Throwable) {
        if (done.compareAndSet(false, true)) onError(error)
    }

    override fun dispose() {
        done.set(true)
    }
}

/**
 * A deferred single result (the games home page's cache load): each subscribe runs the work and
 * hands its value or error to the observer; subscribeOn and observeOn pick the executors that the
 * work and the delivery run on.
 */
abstract class SingleTask<T> : TaskSource<T> {
    fun subscribeOn(executor: Executor): SingleTask<T> = object : SingleTask<T>() {
        override fun subscribe(observer: TaskObserver<in T>) {
            executor.execute { if (!observer.isDisposed) this@SingleTask.subscribe(observer) }
        }
    }

    fun observeOn(executor: Executor): SingleTask<T> = object : SingleTask<T>() {
        override fun subscribe(observer: TaskObserver<in T>) {
            this@SingleTask.subscribe(TaskObserver<T>(
                { value -> executor.execute { observer.success(value) } },
                { error -> executor.execute { observer.error(error) } },
            ))
        }
    }

    companion object {
        /** A task that fails each observer with the supplier's error. */
        @JvmStatic
        fun error(supplier: Callable<out Throwable>): SingleTask<Any?> = object : SingleTask<Any?>() {
            override fun subscribe(observer: TaskObserver<in Any?>) {
                observer.error(supplier.call())
            }
        }
    }
}

/** A task whose value is the callable's result, computed anew for each observer on the subscribing thread. */
class CallableTask<T>(private val callable: Callable<T>) : SingleTask<T>() {
    override fun subscribe(observer: TaskObserver<in T>) {
        if (observer.isDisposed) return
        val value = try {
            callable.call()
        } catch (e: Exception) {
            observer.error(e)
            return
        }
        observer.success(value)
    }
}

/** A task that collects every element of a stream into list and hands the list on once the stream completes. */
class CollectedListTask(private val source: TaskStream<*>, private val list: ArrayList<Any?>) : SingleTask<List<Any?>>() {
    override fun subscribe(observer: TaskObserver<in List<Any?>>) {
        source.subscribe(
            { value -> synchronized(list) { list.add(value) } },
            { error -> observer.error(error) },
            { observer.success(synchronized(list) { ArrayList(list) }) },
        )
    }
}

object ErrorSuppliers {
    /** A supplier that always hands out this one error. */
    @JvmStatic
    fun of(error: Throwable): Callable<Throwable> = Callable { error }
}

/** The executor that tasks doing blocking work (storage, network) run on. */
object WorkerSchedulers {
    @JvmField
    val io: Executor = Executors.newCachedThreadPool()
}

/** The executor that posts to the main thread; null only where no main looper exists. */
object MainSchedulers {
    @JvmField
    val main: Executor? = Looper.getMainLooper()?.let { looper ->
        val handler = Handler(looper)
        Executor { command -> handler.post(command) }
    }
}

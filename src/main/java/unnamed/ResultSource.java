package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A deferred result: each subscribe() runs the work on a background thread and reports to the call. */
public class ResultSource<T> {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    final Callable<T> work;

    public ResultSource(Callable<T> work) {
        this.work = work;
    }

    public void subscribe(RequestCall<T> call) {
        EXECUTOR.execute(() -> {
            if (call.disposed) {
                return;
            }
            T value;
            try {
                value = work.call();
            } catch (Throwable e) {
                call.onFailure(e);
                return;
            }
            call.onResult(value);
        });
    }
}

/*
 * Supplies a blocking executor on demand: each get call creates a new cached thread pool whose
 * threads come from a po2 factory labelled "Firebase Blocking", and returns it wrapped in s13
 * together with ExecutorsRegistrar.d.get().
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class BlockingExecutorFactory implements wp9 {
    @Override
    public final Object get() {
        ff6<ScheduledExecutorService> lazyBlocking = ExecutorsRegistrar.a;
        ExecutorService blockingExecutor = Executors.newCachedThreadPool(new po2("Firebase Blocking", 11, null));
        return new s13(blockingExecutor, ExecutorsRegistrar.d.get());
    }
}

/*
 * Blocks the calling thread until Firebase Analytics yields its app instance id and returns it.
 * Tasks.await rethrows a failed task as ExecutionException and refuses to run on the main thread.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final FirebaseAnalytics analytics;

    public AppInstanceIdCallable(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Nullable
    @Override
    public final Object call() throws Exception {
        return Tasks.await(analytics.getAppInstanceId());
    }
}

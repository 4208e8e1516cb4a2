/*
 * Continuation that runs a remote config fetch once the installation ID and auth token tasks
 * exist, ignoring the task it is chained on and reading both captured tasks directly. A failure of
 * either task becomes a failed FetchClientException task; otherwise the fetch handler is called
 * synchronously with the ID, token, fetch time and custom signals. Depending on the response's a
 * field, the response is returned at once or written to the cache first.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ConfigFetchContinuation implements Continuation {
    public final com.google.firebase.remoteconfig.internal.c fetchHandler;
    public final HashMap customSignals;
    public final Task installationIdTask;
    public final Task authTokenTask;
    public final Date fetchTime;

    public ConfigFetchContinuation(com.google.firebase.remoteconfig.internal.c fetchHandler,
                                   Task installationIdTask, Task authTokenTask,
                                   Date fetchTime, HashMap customSignals) {
        this.fetchHandler = fetchHandler;
        this.installationIdTask = installationIdTask;
        this.authTokenTask = authTokenTask;
        this.fetchTime = fetchTime;
        this.customSignals = customSignals;
    }

    @Override
    public final Object then(Task task) {
        Task result;
        // The installation ID is checked first, so when both tasks failed only its exception is
        // reported.
        if (!installationIdTask.isSuccessful()) {
            result = Tasks.forException(new FetchClientException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    installationIdTask.getException()));
        } else if (!authTokenTask.isSuccessful()) {
            result = Tasks.forException(new FetchClientException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    authTokenTask.getException()));
        } else {
            String installationId = (String) installationIdTask.getResult();
            String installationToken = ((InstallationTokenResult) authTokenTask.getResult()).getToken();
            try {
                com.google.firebase.remoteconfig.internal.c.a response =
                        fetchHandler.a(installationId, installationToken, fetchTime, customSignals);
                // A nonzero a skips the cache write entirely and completes with the response
                // unchanged.
                if (response.a != 0) {
                    result = Tasks.forResult(response);
                } else {
                    // Store the fetched container in the cache before completing.
                    ConfigCache cache = fetchHandler.f;
                    com.google.firebase.remoteconfig.internal.b container = response.b;
                    ConfigPutCallable putCallable = new ConfigPutCallable(cache, container);
                    Executor executor = cache.executor;
                    // The put runs on the cache's own executor, ConfigPutContinuation follows it
                    // on that executor, and the response is handed back on the handler's c
                    // executor; a failure at any step fails the returned task.
                    result = Tasks.call(executor, putCallable)
                            .onSuccessTask(executor, new ConfigPutContinuation(cache, container))
                            .onSuccessTask(fetchHandler.c, new ResponseContinuation(response, 2));
                }
            } catch (FetchException e) {
                // A fetch error is returned as a failed task rather than thrown from then.
                result = Tasks.forException(e);
            }
        }
        return result;
    }
}

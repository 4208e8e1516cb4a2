/*
 * Handles completion of a remote config fetch. Every completion is reported to Boot. Only after a
 * success, and only while the lifecycle owner is at least CREATED, does the listener record the
 * fetch time and start activation. Activation waits for both the fetched and the active config
 * tasks, runs a continuation on the config client's executor, and forwards the outcome to a
 * listener.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.opera.android.Boot;

public final class RemoteConfigFetchListener implements OnCompleteListener {

    public final RemoteConfigFetcher owner;

    public final RemoteConfigClient configHolder;

    public final HasLifecycle lifecycleOwner;

    public final long timestamp;

    public RemoteConfigFetchListener(RemoteConfigFetcher enclosing, RemoteConfigClient config, HasLifecycle lifecycle, long timestamp) {
        owner = enclosing;
        configHolder = config;
        lifecycleOwner = lifecycle;
        this.timestamp = timestamp;
    }

    @Override
    public final void onComplete(Task task) {
        RemoteConfigClient configHolder = this.configHolder;
        // Boot is told about every completion, failures included, before any check runs.
        Boot.onRemoteConfigFetched(configHolder, task, true, false);

        if (!task.isSuccessful()) {
            return;
        }

        HasLifecycle lifecycleOwner = this.lifecycleOwner;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        Lifecycle.State state = lifecycle.getCurrentState();
        if (!state.isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }

        // The fetch time is updated only for a successful fetch whose owner is still at least
        // CREATED.
        this.owner.lastFetchTime = timestamp;
        Task<com.google.firebase.remoteconfig.internal.b> fetchedTask = configHolder.fetchedConfigs.get();
        Task<com.google.firebase.remoteconfig.internal.b> activeTask = configHolder.activeConfigs.get();

        // whenAllComplete finishes once both tasks end, whether they succeed or fail, so the
        // continuation sees both results.
        Task combined = Tasks.whenAllComplete(fetchedTask, activeTask);
        ActivateConfigContinuation continuation = new ActivateConfigContinuation(configHolder, fetchedTask, activeTask);
        combined = combined.continueWithTask(configHolder.executor, continuation);
        ForwardingCallback5 listener = new ForwardingCallback5(configHolder);
        combined.addOnCompleteListener(listener);
    }

}

// Stand-in for Firebase Remote Config's activation step (firebase-config, not served), under the name the app's code
// gives it: once both the fetched and the active config are read, a fetched config newer than the active one becomes
// the active one (the task's result: true), and the fetched cache is emptied; otherwise nothing changes (false).
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public final class ActivateConfigContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final RemoteConfigClient client;
    private final Task<com.google.firebase.remoteconfig.internal.b> fetchedTask;
    private final Task<com.google.firebase.remoteconfig.internal.b> activeTask;

    public ActivateConfigContinuation(RemoteConfigClient client, Task<com.google.firebase.remoteconfig.internal.b> fetchedTask,
            Task<com.google.firebase.remoteconfig.internal.b> activeTask) {
        this.client = client;
        this.fetchedTask = fetchedTask;
        this.activeTask = activeTask;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> task) {
        com.google.firebase.remoteconfig.internal.b fetched = fetchedTask.isSuccessful() ? fetchedTask.getResult() : null;
        com.google.firebase.remoteconfig.internal.b active = activeTask.isSuccessful() ? activeTask.getResult() : null;
        if (fetched == null || active != null && !fetched.fetchTime.after(active.fetchTime)) {
            return Tasks.forResult(false);
        }
        client.activeConfigs.put(fetched);
        client.fetchedConfigs.put(null);
        return Tasks.forResult(true);
    }
}

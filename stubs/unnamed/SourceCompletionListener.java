// Stand-in for Play Core's In-App Review pending-task completion listener.
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Drops a client's completion source from its pending ones once its task completes. */
public final class SourceCompletionListener implements OnCompleteListener {
    public final BoundServiceClient client;
    public final TaskCompletionSource source;

    public SourceCompletionListener(BoundServiceClient client, TaskCompletionSource source) {
        this.client = client;
        this.source = source;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        synchronized (client.lock) {
            client.pendingSources.remove(source);
        }
    }
}

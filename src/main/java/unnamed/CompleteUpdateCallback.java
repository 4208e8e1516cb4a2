package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The callback that the update service answers a complete-update call on, with the task it completes. */
public final class CompleteUpdateCallback {
    public final AppUpdateService service;
    public final NamedLogger logger;
    public final TaskCompletionSource completionSource;

    public CompleteUpdateCallback(AppUpdateService service, NamedLogger logger, TaskCompletionSource completionSource) {
        this.service = service;
        this.logger = logger;
        this.completionSource = completionSource;
    }
}

package unnamed;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Intents handed to the bound in-app messaging service; each request's task completes once it is processed. */
public final class BindQueue {
    private BindQueue() {
    }

    public static final class PendingRequest {
        @NonNull
        public final Intent intent;
        @NonNull
        public final TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();

        public PendingRequest(@NonNull Intent intent) {
            this.intent = intent;
        }
    }
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** Each time the app comes back to the foreground, the inbox reloads its messages (DispatchRunnable12 kind 3). */
public final class InboxLifecycleListener implements DefaultLifecycleObserver {
    @NonNull
    public final InboxFragment fragment;

    public InboxLifecycleListener(@NonNull InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        ThreadUtils.postToMainThread(new DispatchRunnable12(fragment, 3));
    }
}

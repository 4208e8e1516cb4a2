package unnamed;

import androidx.annotation.NonNull;

/**
 * Hears the app go to the foreground or the background; the kind picks the target. Kind 1 (FeedHost):
 * back in the foreground, the social session is refreshed as when its config arrives (push
 * settings and the signed-in user).
 */
public final class HostLifecycleListener implements AppStateNotifier.Listener {
    public final Object target;
    public final int kind;

    public HostLifecycleListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAppStateChanged(@NonNull AppStateNotifier.State state, boolean initial) {
        if (kind == 1 && !initial && state == AppStateNotifier.State.FOREGROUND) {
            FeedHost host = (FeedHost) target;
            host.endpointTracker.onConfigReady(host.feedConfig, host.endpoint);
        }
    }
}

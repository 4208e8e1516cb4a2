package unnamed;

import com.opera.android.App;

/**
 * Main-thread follow-ups posted by a kind; target is cast according to kind. Kind 8: the local
 * pushes a NativePushJob fetched are stored (SwitchRunnable2 kind 4), so the pending pushes are
 * shown when allowed and the job hears that the fetch brought pushes.
 */
public final class DispatchRunnable13 implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable13(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            NativePushJob.RemotePushCallback callback = (NativePushJob.RemotePushCallback) target;
            PushNotificationManager.sendOnMainThread(App.appContext,
                    PushNotificationManager.buildIntent(App.appContext, "com.opera.android.gcm.SHOW_PENDING_NOTIFICATIONS", null, null));
            callback.callback.onResult(Boolean.TRUE);
        }
    }
}

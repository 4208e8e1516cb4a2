package unnamed;

import com.opera.android.Lazy;

/**
 * The push registration state: loading it (in the background, see PushStateHolder) sends the push
 * tokens and settings not yet sent. A new one is loaded whenever the network comes back.
 */
public final class PushState extends Lazy<PushTokenSync> {
    @Override
    public PushTokenSync create() {
        PushTokenSync sync = PushTokenSync.getInstance();
        sync.sync();
        return sync;
    }

    public boolean isLoaded() {
        return isCreated();
    }
}

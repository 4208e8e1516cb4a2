package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.ControllerConfigLazy;

/**
 * Posted to the main thread while the controller config is built. kind 0: a restricted device got
 * an empty config, which is handed to the config listeners as the loaded one.
 */
public final class ControllerConfigTask implements Runnable {
    @NonNull
    public final ControllerConfigLazy lazy;
    public final int kind;

    public ControllerConfigTask(@NonNull ControllerConfigLazy lazy, int kind) {
        this.lazy = lazy;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            lazy.owner.notifier.onConfigChanged(lazy.get());
        }
    }
}

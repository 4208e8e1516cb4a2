/*
 * Runnable for two startup jobs chosen by kind. Kind 0 runs Boot.init and then starts a background
 * load of the config map. Any other kind starts DeferredInitializer's delegate unless its started
 * flag is already set.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.opera.android.App;
import com.opera.android.Boot;
import com.opera.android.utilities.SimpleAsyncTask;

public final class StartupTask implements Runnable {

    public final int kind;

    public StartupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LockObject lock = App.lock;
                Boot.init();
                LocationHelper2 locationHelper2 = LocationHelper2.instance;
                SimpleAsyncTask.execute(new ConfigMapLoader(0), new ConfigMapConsumer());
                return;
            default:
                // Skipped entirely when CrashShieldHandler has marked DeferredInitializer as
                // crashing; any throwable from the start goes to CrashShieldHandler instead of
                // propagating.
                if (!CrashShieldHandler.isObjectCrashing(DeferredInitializer.class)) {
                    try {
                        // Once the started flag is set, later runs skip initialization.
                        if (!DeferredInitializer.started.get()) {
                            DeferredInitializer.started.set(true);
                            DeferredInitializer.delegate.initialize();
                        }
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(th, DeferredInitializer.class);
                    }
                }
        }
    }
}

package unnamed;

import com.opera.android.App;
import com.opera.android.Boot;
import com.opera.android.utilities.SimpleAsyncTask;

/**
 * Kind 0 runs boot setup and loads the config map asynchronously.
 */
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
        }
    }
}

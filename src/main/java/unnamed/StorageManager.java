package unnamed;

import android.content.Context;

/**
 * The application's startup tracer; OperaApplication creates it first and begins the core trace
 * in onCreate.
 */
public final class StorageManager extends BaseStartupTracer {
    public final Context context;

    public StorageManager(Context context) {
        this.context = context;
    }

    public void beginTrace(String name) {
        mark(name);
    }
}

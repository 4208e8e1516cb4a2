/*
 * Supplies the process-wide SharedDatabase. The first call builds it under a lock on the
 * SharedDatabase class using this provider's context; later calls from any provider return that
 * same instance, whatever context they hold.
 */
package unnamed;

import android.content.Context;

import java.util.function.Supplier;

public final class SharedInstanceProvider implements Supplier {

    public final Context context;

    public SharedInstanceProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        SharedDatabaseCompanion companion = SharedDatabase.companion;
        SharedDatabase database;
        // Lazily creates the shared instance once.
        synchronized (SharedDatabase.class) {
            if (SharedDatabase.instance == null) {
                SharedDatabase.instance = new SharedDatabase.Builder(context).build();
            }
            database = SharedDatabase.instance;
        }
        return database;
    }
}

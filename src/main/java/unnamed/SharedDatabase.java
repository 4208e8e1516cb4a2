package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The app's shared database, opened once (SharedInstanceProvider keeps the one instance). No caller reads a table
 * of it, so it holds only the context it is built from.
 */
public final class SharedDatabase {
    @NonNull
    public static final SharedDatabaseCompanion companion = new SharedDatabaseCompanion();
    /** The one instance, set by SharedInstanceProvider under the class lock. */
    @Nullable
    public static SharedDatabase instance;

    @NonNull
    public final Context context;

    private SharedDatabase(@NonNull Context context) {
        this.context = context;
    }

    /** Builds the database on the given context. */
    public static final class Builder {
        @NonNull
        public final Context context;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        @NonNull
        public SharedDatabase build() {
            return new SharedDatabase(context);
        }
    }
}

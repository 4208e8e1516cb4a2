package unnamed;

import android.content.Context;

/**
 * A value named by a key within a context, as a {@link ContextStringProvider} makes it.
 */
public final class ContextKeyedValue {

    public final Context context;
    public final String key;

    public ContextKeyedValue(Context context, String key) {
        this.context = context;
        this.key = key;
    }
}

package unnamed;

import android.content.Context;

public final class ContextStringProvider implements ValueProvider {

    public final Context context;
    public final String key;

    public ContextStringProvider(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public final Object get() {
        // Each call builds a new ContextKeyedValue; nothing is cached.
        return new ContextKeyedValue(context, key);
    }

}

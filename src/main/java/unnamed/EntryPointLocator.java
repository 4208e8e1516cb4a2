package unnamed;

import android.content.Context;

/**
 * Finds the application's component from any context and returns it as the requested entry point.
 */
public final class EntryPointLocator {
    private EntryPointLocator() {
    }

    public static Object get(Context context, Class<?> entryPoint) {
        Context app = context.getApplicationContext();
        if (!(app instanceof GeneratedComponentOwner)) {
            throw new IllegalStateException("The application does not own a component: " + app.getClass());
        }
        return entryPoint.cast(((GeneratedComponentOwner<?>) app).generatedComponent());
    }
}

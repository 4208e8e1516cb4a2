package unnamed;

import org.jetbrains.annotations.NotNull;

/** A callback registered in a {@link ValueRegistry} under its key. */
public final class KeyRegistration implements Registration {
    @NotNull
    public final ValueRegistry registry;
    @NotNull
    public final String key;
    @NotNull
    public final ValueCallback callback;

    public KeyRegistration(@NotNull ValueRegistry registry, @NotNull String key, @NotNull ValueCallback callback) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
    }
}

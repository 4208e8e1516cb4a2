package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A registry that keeps values across a saved state: restored values by key, and the callbacks that give new ones (ValueRegistry). */
public interface StateRegistry {
    @NotNull
    Registration register(@NotNull String key, @NotNull ValueCallback callback);

    boolean canBeSaved(@NotNull Object value);

    @Nullable
    Object consumeRestored(@NotNull String key);
}

/*
 * Hands out restored values per key, one at a time in order, and collects per-key lists of
 * callbacks registered for saving. Registered keys must contain at least one non-whitespace
 * character. A value can be saved only when the given predicate returns true for it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.CharsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helper for saving/restoring values to the state registry.
 */
public final class ValueRegistry implements StateRegistry {
    @NotNull
    public final Predicate2 accept;
    @NotNull
    public final LinkedHashMap<String, List<?>> restoredValues;
    @NotNull
    public final LinkedHashMap<String, List<ValueCallback>> registeredCallbacks;

    /**
     * Construct a new registry with the provided restored values.
     */
    public ValueRegistry(@Nullable LinkedHashMap<String, List<?>> restoredValues, @NotNull Predicate2 accept) {
        this.accept = accept;
        // A null map starts the registry with no restored values.
        this.restoredValues = restoredValues != null ? MapUtils.toMutableMap(restoredValues) : new LinkedHashMap<>();
        registeredCallbacks = new LinkedHashMap<>();
    }

    @NotNull
    @Override
    public Registration register(@NotNull String key, @NotNull ValueCallback callback) {
        int length = key.length();
        boolean blank = true;
        // The scan stops at the first non-whitespace character. An empty key never enters the loop
        // and counts as blank, so both "" and "  " are rejected.
        for (int i = 0; i < length; i++) {
            if (!CharsKt.isWhitespace(key.charAt(i))) {
                blank = false;
                break;
            }
        }
        if (blank) {
            throw new IllegalArgumentException("Registered key is empty or blank");
        }

        Map<String, List<ValueCallback>> registered = registeredCallbacks;
        List<ValueCallback> callbacks = registered.get(key);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            registered.put(key, callbacks);
        }
        // Several callbacks may share one key, and each registration returns its own handle for
        // that key and callback.
        callbacks.add(callback);

        return new KeyRegistration(this, key, callback);
    }

    @Override
    public boolean canBeSaved(@NotNull Object value) {
        // The predicate's result is cast to Boolean, so it must return a Boolean.
        return (Boolean) accept.invoke(value);
    }

    @Override
    public Object consumeRestored(@NotNull String key) {
        Object value;
        Map<String, List<?>> restored = restoredValues;
        // Removing the list and putting back its tail consumes values in order. For [a, b, c] the
        // first call returns a and leaves [b, c]; when one value is left, the key is dropped.
        List<?> values = restored.remove(key);
        // A missing key or an empty list gives null.
        if (values == null || values.isEmpty()) {
            value = null;
        } else {
            if (values.size() > 1) {
                restored.put(key, values.subList(1, values.size()));
            }
            value = values.get(0);
        }
        return value;
    }
}

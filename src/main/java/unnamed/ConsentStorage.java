/*
 * Contract for key-value consent storage: strings can be read, written and removed, keys can be
 * marked as sent or read, pairs can be stored, keys can be listed and clearAll wipes everything.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ConsentStorage {
    @NotNull
    ConsentStorage.Companion Companion = ConsentStorage.Companion.INSTANCE;

    void clearAll();

    String getString(@NotNull String key);

    void putString(@NotNull String key, @NotNull String value);

    void remove(@NotNull String key);

    void markSent(@NotNull String key);

    void markRead(@NotNull String key);

    void putPair(@NotNull String key, @NotNull String value);

    List<String> listKeys(@NotNull String key);

    /**
     * Stateless singleton, also exposed as the interface constant Companion.
     */
    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}

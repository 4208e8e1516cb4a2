/*
 * Interface that looks up a Long by string key and registers LongChangeListener instances.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface LongKeyStore {
    Long findLong(@NotNull String key);

    void addListener(@NotNull LongChangeListener longChangeListener);
}

/*
 * Receives a single non-null string result through onResult.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface StringCallback {
    void onResult(@NotNull String token);
}

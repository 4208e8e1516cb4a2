/*
 * Contract for objects that expose a non-null string key.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Keyed2 {
    @NonNull
    String getKey();
}

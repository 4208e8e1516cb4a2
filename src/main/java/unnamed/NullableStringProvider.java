/*
 * Supplies a string value that may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface NullableStringProvider {
    @Nullable
    public String getValue();
}

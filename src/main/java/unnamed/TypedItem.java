/*
 * Contract for items that report a non-null type string.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface TypedItem {

    @NonNull
    String getType();
}

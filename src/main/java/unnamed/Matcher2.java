/*
 * Declares a single-method predicate that tests one non-null keyed item.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Matcher2 {
    boolean matches(@NonNull KeyedItem candidate);
}

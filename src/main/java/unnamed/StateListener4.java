/*
 * Notified either of a reset or of the set of changed string keys.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;

public interface StateListener4 {

    void onReset();

    void onChanged(@NonNull Set<String> changed);
}

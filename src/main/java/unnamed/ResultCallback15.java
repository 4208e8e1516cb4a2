/*
 * Callback told about one change; the ChangeData argument may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ResultCallback15 {
    void onChanged(@Nullable ChangeData changedItem);
}

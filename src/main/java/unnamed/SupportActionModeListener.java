/*
 * Callbacks for support action modes starting and finishing, plus a hook that may supply its own
 * mode or return null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface SupportActionModeListener {
    void onSupportActionModeStarted(androidx.appcompat.view.ActionMode mode);

    void onSupportActionModeFinished(androidx.appcompat.view.ActionMode mode);

    @Nullable
    androidx.appcompat.view.ActionMode onWindowStartingSupportActionMode(androidx.appcompat.view.ActionMode.Callback callback);
}

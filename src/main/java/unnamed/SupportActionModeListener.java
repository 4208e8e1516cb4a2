package unnamed;

import androidx.annotation.Nullable;

public interface SupportActionModeListener {
    void onSupportActionModeStarted(SupportActionMode mode);

    void onSupportActionModeFinished(SupportActionMode mode);

    /**
     * May return null, so callers must handle that.
     */
    @Nullable
    SupportActionMode onWindowStartingSupportActionMode(SupportActionMode.ModeCallback callback);
}

package unnamed;

import android.content.Intent;

import androidx.annotation.Nullable;

/** Receivers of a result of an activity a fragment started for it. */
public final class ActivityResultHandler {
    private ActivityResultHandler() {
    }

    /** Takes the one result of the picker a fragment started (FileBrowserFragment forwards it, then drops the picker). */
    public interface FilePicker {
        void onResult(int requestCode, int resultCode, @Nullable Intent data);
    }
}

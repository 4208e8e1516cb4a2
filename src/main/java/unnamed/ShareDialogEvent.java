package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Asks for the share dialog: its title, an optional link to share, and which kind of dialog. */
public final class ShareDialogEvent {
    /** RECEIVED: after a red packet was received; MORE: the system share sheet with all apps. */
    public enum DialogType {
        RECEIVED,
        MORE
    }

    @NonNull
    public final String title;
    @Nullable
    public final String url;
    @NonNull
    public final DialogType type;

    public ShareDialogEvent(@NonNull String title, @Nullable String url, @NonNull DialogType type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }
}

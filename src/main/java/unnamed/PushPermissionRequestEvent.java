package unnamed;

import androidx.annotation.Nullable;

/** Posted when a social web page asks for the push notification permission, with the page's three texts. */
public final class PushPermissionRequestEvent {
    @Nullable
    public final String source;
    @Nullable
    public final String title;
    @Nullable
    public final String message;

    public PushPermissionRequestEvent(@Nullable String source, @Nullable String title, @Nullable String message) {
        this.source = source;
        this.title = title;
        this.message = message;
    }
}

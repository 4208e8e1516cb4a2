package unnamed;

import androidx.annotation.NonNull;

/** The key and the shown title of a pager tab. */
public final class TabDescriptor {
    @NonNull
    public final String key;
    @NonNull
    public final String title;

    public TabDescriptor(@NonNull String key, @NonNull String title) {
        this.key = key;
        this.title = title;
    }
}

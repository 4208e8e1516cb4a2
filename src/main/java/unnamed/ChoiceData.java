package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One choice the feed config offers for a user profile field (see {@link ChoicePopup}): the field
 * key and value it uploads, the title shown and an optional icon.
 */
public final class ChoiceData {
    @NonNull
    public final String type;
    @NonNull
    public final String value;
    @NonNull
    public final String title;
    @Nullable
    public final String iconUrl;

    public ChoiceData(@NonNull String type, @NonNull String value, @NonNull String title, @Nullable String iconUrl) {
        this.type = type;
        this.value = value;
        this.title = title;
        this.iconUrl = iconUrl;
    }
}

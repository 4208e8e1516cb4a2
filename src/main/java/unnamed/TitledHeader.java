package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TitledHeader extends Item {
    /**
     * Declared non-null but has no initializer, so assign it before reading.
     */
    @NonNull
    public String title;
    /** The icon shown before the title; none when null. */
    @Nullable
    public Uri iconUri;
}

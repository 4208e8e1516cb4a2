package unnamed;

import androidx.annotation.NonNull;

public final class TitledHeader extends HeaderModel {
    /**
     * Declared non-null but has no initializer, so assign it before reading.
     */
    @NonNull
    public String title;
}

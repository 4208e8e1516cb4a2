package unnamed;

import androidx.annotation.Nullable;

/**
 * Interface for fetching text to display.
 */
public interface TextProvider {

    /**
     * May return null when there is no title.
     */
    @Nullable
    CharSequence getTitle();

}

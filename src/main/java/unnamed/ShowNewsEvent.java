package unnamed;

import androidx.annotation.Nullable;

/**
 * Asks the main screen to show the news feed, opened on a category.
 */
public final class ShowNewsEvent {
    @Nullable
    public final String category;
    /** Whether the category is opened even when the reader does not follow it. */
    public final boolean categoryForced;
    public final boolean animate;

    public ShowNewsEvent(@Nullable String category, boolean categoryForced, boolean animate) {
        this.category = category;
        this.categoryForced = categoryForced;
        this.animate = animate;
    }
}

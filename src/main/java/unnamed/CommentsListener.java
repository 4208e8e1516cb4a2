package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Told when the comments held for a content id were loaded or changed.
 */
public interface CommentsListener {
    void onCommentsChanged(@NotNull String contentId);
}

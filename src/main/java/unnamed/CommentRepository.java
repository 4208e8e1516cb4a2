/*
 * Answers, per content id, whether comments exist or are still loading, returns that content's
 * comments, and registers a CommentsListener.
 */
package unnamed;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface CommentRepository {
    boolean hasComments(@NotNull String contentId);

    boolean isLoading(@NotNull String contentId);

    @NotNull
    ArrayList getComments(@NotNull String contentId);

    void addListener(@NotNull CommentsListener listener);
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.bar.EditCommentLayout;
import com.opera.android.news.newsfeed.NewsArticle;

/**
 * Hands the article of the comment editor to the comment list, which then loads that article's
 * comments.
 */
public final class EditCommentListener implements EditCommentLayout.ArticleListener {
    @NonNull
    public final CommentListController controller;

    public EditCommentListener(@NonNull CommentListController controller) {
        this.controller = controller;
    }

    @Override
    public void onArticleChanged(@Nullable NewsArticle newsArticle) {
        if (controller.feed == newsArticle) return;
        controller.feed = newsArticle;
        controller.loadComments(null);
    }
}

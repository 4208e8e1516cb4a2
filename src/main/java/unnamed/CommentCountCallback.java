package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.bar.FeedNewsCommentToolBar;
import com.opera.android.news.newsfeed.NewsArticle;

/** Takes the comment count of an article to the tool bar, if it still shows that article. */
public final class CommentCountCallback implements FeedAdapter.ApiCallback<HotRepliesResponse<CommentCount>> {
    @NonNull
    public final FeedNewsCommentToolBar toolBar;
    @NonNull
    public final String postId;

    public CommentCountCallback(@NonNull FeedNewsCommentToolBar toolBar, @NonNull String postId) {
        this.toolBar = toolBar;
        this.postId = postId;
    }

    @Override
    public void onSuccess(HotRepliesResponse<CommentCount> result) {
        NewsArticle article = toolBar.getArticle();
        if (article == null || toolBar.isDifferentArticle(postId)) {
            return;
        }
        for (CommentCount count : result.items) {
            if (postId.equals(count.postId)) {
                article.commentCount = count.count;
            }
        }
        toolBar.updateCommentCount();
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        toolBar.updateCommentCount();
    }
}

package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.social.comment.CommentPostLayout;
import com.opera.android.utilities.StringUtils;

/**
 * The comments page of a news article, opened from the article's comment bar: the social server's
 * comments on it (the post id is the article's id, the post type its type), and the layout that
 * posts a new one. Opened to read, it scrolls to the comments once the first page has loaded.
 */
public final class CommentsFragment extends BaseCommentFragment {
    @NonNull
    public final NewsArticle article;
    @NonNull
    public final CommentsController comments = new CommentsController();
    @Nullable
    public AppBarLayout appBar;
    @Nullable
    public View commentsView;
    @Nullable
    public CommentPostLayout commentPostLayout;

    public CommentsFragment(@NonNull NewsArticle article) {
        super(StringUtils.firstNonEmpty(article.type, "normal"));
        this.article = article;
        this.commentUrl = article.feedInfo.articleId;
        this.pendingScroll = true;
        comments.sourceType = feedType;
        comments.contentId = article.feedInfo.articleId;
        comments.totalCount = article.commentCount;
    }

    /** Runs the scroll to the comments (TaskRunnable7, kind 4) for its page. */
    public final class ScrollTask {
        @NonNull
        public final CommentsFragment outer = CommentsFragment.this;
    }

    @Override
    @NonNull
    public final CommentsController getCommentAdapter() {
        return comments;
    }

    @Override
    @NonNull
    public final ItemDataSource getItemList() {
        return comments;
    }

    @Override
    @Nullable
    public final CommentPostLayout getCommentPostLayout() {
        return commentPostLayout;
    }

    @Override
    @Nullable
    public final String getSourceName() {
        return "article_comments";
    }

    @Override
    public final NewsArticle getFeedListener() {
        return article;
    }

    @Override
    public final int getLayoutResId() {
        return LayoutIds.fragment_social_comments;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommentsController.CommentsCallback found = comments.listener;
        // The first loaded page brings the comments into view; a found target still schedules the post layout.
        comments.listener = new CommentsController.CommentsCallback() {
            @Override
            public void onLoaded() {
                if (recyclerView != null) {
                    recyclerView.post(new TaskRunnable7(new ScrollTask(), 4));
                }
            }

            @Override
            public void onTargetFound() {
                found.onTargetFound();
            }
        };
    }

    @Override
    @NonNull
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        appBar = root.findViewById(ViewIds.appbar);
        commentsView = root.findViewById(ViewIds.comments);
        commentPostLayout = root.findViewById(ViewIds.social_comment_post_layout);
        return root;
    }
}

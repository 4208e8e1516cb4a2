package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.custom_views.ExplodeWidget;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.utilities.StringUtils;

/**
 * The like and dislike buttons of an article (as on the comment tool bar): they show the reader's
 * reaction and the counts, and a tap makes or takes back a reaction, which the feed is told of.
 */
public final class ReactionButtons {
    /** Where the buttons stand. */
    public enum Style {
        COMMENT_TOOL_BAR,
        DETAIL_PAGE
    }

    @NonNull
    public final ImageView dislikeButton;
    @NonNull
    public final ImageView likeButton;
    @Nullable
    public final View dislikeEffect;
    @Nullable
    public final View likeEffect;
    @Nullable
    public final TextView dislikeCountView;
    /** The like count. */
    @Nullable
    public final TextView countView;
    @Nullable
    public final View dislikeLabel;
    @Nullable
    public final View likeLabel;
    @NonNull
    public final Style style;
    @NonNull
    public final NewsUiElement element;
    @Nullable
    public NewsArticle article;

    public ReactionButtons(@NonNull ImageView dislikeButton, @NonNull ImageView likeButton, @Nullable View dislikeEffect,
            @Nullable View likeEffect, @Nullable TextView dislikeCountView, @Nullable TextView countView,
            @Nullable View dislikeLabel, @Nullable View likeLabel, @NonNull Style style, @NonNull NewsUiElement element) {
        this.dislikeButton = dislikeButton;
        this.likeButton = likeButton;
        this.dislikeEffect = dislikeEffect;
        this.likeEffect = likeEffect;
        this.dislikeCountView = dislikeCountView;
        this.countView = countView;
        this.dislikeLabel = dislikeLabel;
        this.likeLabel = likeLabel;
        this.style = style;
        this.element = element;
        likeButton.setOnClickListener(ThrottledClickListener.throttle(v -> toggle(NewsArticle.NewsFeedItemType.LIKE)));
        dislikeButton.setOnClickListener(ThrottledClickListener.throttle(v -> toggle(NewsArticle.NewsFeedItemType.DISLIKE)));
    }

    public final void setLiked(boolean liked) {
        likeButton.setSelected(liked);
        if (likeLabel != null) {
            likeLabel.setSelected(liked);
        }
    }

    public final void setDisliked(boolean disliked) {
        dislikeButton.setSelected(disliked);
        if (dislikeLabel != null) {
            dislikeLabel.setSelected(disliked);
        }
    }

    /** Shows the bound article's reaction and counts. */
    public final void refresh() {
        NewsArticle a = article;
        NewsArticle.NewsFeedItemType reaction = a != null ? a.newsFeedItemType : NewsArticle.NewsFeedItemType.NONE;
        boolean liked = reaction == NewsArticle.NewsFeedItemType.LIKE;
        setLiked(liked);
        setDisliked(reaction == NewsArticle.NewsFeedItemType.DISLIKE);
        if (countView != null) {
            countView.setText(a != null && a.likeCount > 0 ? StringUtils.formatCount(a.likeCount) : "");
            countView.setSelected(liked);
        }
        if (dislikeCountView != null) {
            dislikeCountView.setText(a != null && a.dislikeCount > 0 ? StringUtils.formatCount(a.dislikeCount) : "");
        }
    }

    /** New reactions of the bound article came in. */
    public final void onArticleUpdated() {
        refresh();
    }

    /** Makes the reaction, or takes it back when it is the current one; the other reaction is dropped. */
    public final void toggle(@NonNull NewsArticle.NewsFeedItemType reaction) {
        NewsArticle a = article;
        if (a == null) {
            return;
        }
        NewsArticle.NewsFeedItemType old = a.newsFeedItemType;
        if (old == NewsArticle.NewsFeedItemType.LIKE) {
            a.likeCount = Math.max(0, a.likeCount - 1);
        } else if (old == NewsArticle.NewsFeedItemType.DISLIKE) {
            a.dislikeCount = Math.max(0, a.dislikeCount - 1);
        }
        boolean making = old != reaction;
        a.newsFeedItemType = making ? reaction : NewsArticle.NewsFeedItemType.NONE;
        if (making) {
            if (reaction == NewsArticle.NewsFeedItemType.LIKE) {
                a.likeCount++;
            } else {
                a.dislikeCount++;
            }
            View effect = reaction == NewsArticle.NewsFeedItemType.LIKE ? likeEffect : dislikeEffect;
            if (effect instanceof ExplodeWidget) {
                ((ExplodeWidget) effect).start(600L);
            }
        }
        refresh();
        App.appState().getNewsFeedBackend().sendTrackedEvent(element, a.newsFeedItemType.key, true);
    }
}

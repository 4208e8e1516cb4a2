package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.views.ArticleCardViewHolder;

/**
 * An article card whose title always has the same number of lines, whatever the article (the
 * base card picks three or five lines per article).
 */
public class FixedLinesArticleCardViewHolder extends ArticleCardViewHolder {
    public FixedLinesArticleCardViewHolder(@NonNull View itemView, @Nullable AdRequestTracker adRequestTracker,
            @Nullable OnCardActionListener listener, int titleLines) {
        super(itemView, adRequestTracker, listener);
        if (titleView != null) {
            titleView.setMaxLines(titleLines);
        }
    }
}

package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.views.ArticleCardViewHolder;

/**
 * An article card whose title keeps the color its layout gives it: it is not dimmed once the
 * article was read (see ArticleCardViewHolder.updateTitleColor).
 */
public class FixedColorArticleCardViewHolder extends ArticleCardViewHolder {
    public FixedColorArticleCardViewHolder(@NonNull View itemView, @Nullable AdRequestTracker adRequestTracker,
            @Nullable OnCardActionListener listener) {
        super(itemView, adRequestTracker, listener);
    }
}

package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.views.ArticleCardViewHolder;

/**
 * The big-image form of an article card whose title keeps the color its layout gives it (not
 * dimmed once read).
 */
public class FixedColorBigArticleCardViewHolder extends ArticleCardViewHolder {
    public FixedColorBigArticleCardViewHolder(@NonNull View itemView, @Nullable AdRequestTracker adRequestTracker,
            @Nullable OnCardActionListener listener) {
        super(itemView, adRequestTracker, listener);
    }
}

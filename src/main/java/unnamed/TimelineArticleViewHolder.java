package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.NormalNewsItemViewHolder;

/** An article on a timeline ({@link com.opera.android.recommendations.newsfeed_adapter.TimelineArticleCard}), bound as a plain article card. */
public class TimelineArticleViewHolder extends NormalNewsItemViewHolder {

    public TimelineArticleViewHolder(View itemView, @Nullable MultiCallbackListener viewTracker) {
        super(itemView, viewTracker, false, false);
    }
}

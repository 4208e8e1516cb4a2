package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.NormalNewsItemViewHolder;

/** An article of the top news list ({@link com.opera.android.recommendations.newsfeed_adapter.TopNewsItemCard}), bound as a plain article card. */
public class TopNewsItemViewHolder extends NormalNewsItemViewHolder {

    public TopNewsItemViewHolder(View itemView, @Nullable MultiCallbackListener viewTracker) {
        super(itemView, viewTracker, false, false);
    }
}

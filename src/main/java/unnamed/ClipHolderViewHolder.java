package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

/** The clip card of the start page ({@link com.opera.android.recommendations.newsfeed_adapter.ClipCardType#START_PAGE}). */
public class ClipHolderViewHolder extends AbstractClipCardHolder {

    public ClipHolderViewHolder(View itemView, @Nullable FeedCallbacks itemActions) {
        super(itemView, itemActions);
    }
}

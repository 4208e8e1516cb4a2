package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

/** A feed card's view holder, which reaches the news backend (ActionClickListener4 kind 3). */
public abstract class FeedItemViewHolder extends ItemViewHolder {
    public FeedItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}

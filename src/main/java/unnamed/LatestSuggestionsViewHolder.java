package unnamed;

import android.view.View;

import com.opera.android.startpage.framework.ItemViewHolder;

/** The latest suggestions card ({@link LatestSuggestionsCard}). */
public class LatestSuggestionsViewHolder extends ItemViewHolder {

    public LatestSuggestionsViewHolder(View itemView) {
        super(itemView);
    }
}

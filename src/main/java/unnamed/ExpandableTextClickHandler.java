/*
 * Lets expandable text always expand, and turns an expand click into a click on the holder's whole
 * item view, reporting the click as handled.
 */
package unnamed;

import com.opera.android.custom_views.ExpandableTextView;
import com.opera.android.recommendations.newsfeed_adapter.BigCardViewHolder;

public final class ExpandableTextClickHandler implements ExpandableTextView.ExpandListener {
    public final BigCardViewHolder holder;

    public ExpandableTextClickHandler(BigCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean canExpand() {
        return true;
    }

    @Override
    public final boolean onExpandClicked() {
        holder.itemView.performClick();
        return true;
    }
}

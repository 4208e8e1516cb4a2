package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** The big card of a top news group: a carousel card in the group's own layout. */
public class TopNewsGroupBigCardViewHolder extends NewsCarouselViewHolder {
    public TopNewsGroupBigCardViewHolder(View itemView, ViewGroup parentView) {
        super(itemView, parentView);
    }
}

package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The holder of a news card carousel (NewsCard's view type): a NewsCarouselViewHolder that also
 * shows the card action button under slide content that links to a publisher tab.
 */
public class BaseItemHolder extends NewsCarouselViewHolder {
    public BaseItemHolder(View itemView, ViewGroup parentView) {
        super(itemView, parentView);
    }
}

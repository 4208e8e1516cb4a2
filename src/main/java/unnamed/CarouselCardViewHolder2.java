package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The carousel card of a category page ({@link CarouselCard}): a news carousel whose header shows
 * unless the page's posts speak for themselves. The first commit names it CarouselCardViewHolder,
 * the name the tree's fixed-size carousel item holds, so it stands under this one.
 */
public class CarouselCardViewHolder2 extends NewsCarouselViewHolder {

    public CarouselCardViewHolder2(View itemView, ViewGroup parentView, boolean showHeaderLayout) {
        super(itemView, parentView);
        if (headerContainer != null && !showHeaderLayout) {
            headerContainer.setVisibility(View.GONE);
        }
    }

    public CarouselCardViewHolder2(View itemView, ViewGroup parentView) {
        this(itemView, parentView, true);
    }
}

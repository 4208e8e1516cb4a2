package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** A carousel section card ({@link CarouselSectionCard}): a carousel with its header and, below it, the divider. */
public class CarouselSectionViewHolder extends CarouselCardViewHolder2 {

    public CarouselSectionViewHolder(View itemView, ViewGroup parentView, boolean showHeaderLayout) {
        super(itemView, parentView, showHeaderLayout);
    }
}

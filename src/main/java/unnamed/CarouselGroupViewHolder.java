package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** A carousel group card ({@link CarouselGroupCard}), shown as a news carousel. */
public class CarouselGroupViewHolder extends NewsCarouselViewHolder {

    public CarouselGroupViewHolder(View itemView, ViewGroup parentView) {
        super(itemView, parentView);
    }
}

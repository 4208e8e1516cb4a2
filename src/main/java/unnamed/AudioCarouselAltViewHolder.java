package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** The second style of audio carousel card ({@link AudioCarouselCardAlt}), shown as a carousel of its audio items. */
public class AudioCarouselAltViewHolder extends NewsCarouselViewHolder {

    public AudioCarouselAltViewHolder(View itemView, ViewGroup parentView) {
        super(itemView, parentView);
    }
}

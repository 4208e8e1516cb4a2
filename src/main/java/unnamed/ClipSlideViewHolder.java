package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.social.media.widget.VideoControl;

/**
 * A clip shown as one card of a horizontal slide (HolderFactory3 type 0: the slim card of a live clip slide); style
 * tells the card's width class.
 */
public class ClipSlideViewHolder extends ClipPostViewHolder {
    /** Its companion, which HolderFactory5 reads before it builds a holder. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    /** The card's width class in its slide. */
    public enum Style {
        NORMAL, SLIM
    }

    @NonNull
    public final Style style;

    public ClipSlideViewHolder(@NonNull View itemView, @NonNull Style style, @NonNull VideoControl.MediaType videoType) {
        super(itemView, 0, 0, false, videoType);
        this.style = style;
    }
}

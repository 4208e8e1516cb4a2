package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A short video of a shorts slide: the clip card of the slide in the feed, or of the slide under
 * an article (detail).
 */
public final class ShortsViewHolder extends AbstractClipCardHolder {
    public final boolean detail;

    public ShortsViewHolder(@NonNull View itemView, boolean detail) {
        super(itemView, null);
        this.detail = detail;
    }
}

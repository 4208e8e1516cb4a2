package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** A tag of a slide cluster card's tag bar that shows only its name (trending and editor topics). */
public final class PlainTagViewHolder extends ClusterCardViewHolder {
    public PlainTagViewHolder(@NonNull View itemView, @NonNull ClusterCard.Listener listener) {
        super(itemView, listener);
    }
}

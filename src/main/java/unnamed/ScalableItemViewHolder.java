package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A carousel item that fades with its distance from the carousel's centre.
 */
public class ScalableItemViewHolder extends RecyclerView.ViewHolder {
    /** 1 at the centre, lower towards the edges. */
    public float focusAlpha = 1f;

    public ScalableItemViewHolder(View itemView) {
        super(itemView);
    }

    public void applyFocusAlpha() {
        itemView.setAlpha(focusAlpha);
    }
}

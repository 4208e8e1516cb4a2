/*
 * Holds a RecyclerView item view with no extra state; viewType is the constant 0.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FeedViewHolder3 extends RecyclerView.ViewHolder {
    public static final int viewType = 0;

    public FeedViewHolder3(View view) {
        super(view);
    }
}

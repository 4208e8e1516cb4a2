package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A row whose inner views pass a click on to the whole row (ActionClickListener10 kind 1). */
public class ClickableViewHolder extends RecyclerView.ViewHolder {
    public ClickableViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}

package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A team row: a tap hands the row's team to its team listener (ViewClickHandler kind 1). */
public class TeamViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    public TeamClickListener listener;

    public TeamViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}

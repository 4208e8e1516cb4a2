/*
 * Plain RecyclerView holder that wraps one inflated choice row.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ChoiceViewHolder extends RecyclerView.ViewHolder { //选项视图持有者
    public ChoiceViewHolder(View itemView) {
        super(itemView);
    }
}

package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** A tap on the top news group's small card opens the group's tab; an unbound card ignores it. */
public final class TitlesHeaderClickListener implements View.OnClickListener {
    @NonNull
    public final TitlesHeaderViewHolder holder;

    public TitlesHeaderClickListener(@NonNull TitlesHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        TitlesGroupItem item = holder.boundItem;
        if (item != null) {
            item.open();
        }
    }
}

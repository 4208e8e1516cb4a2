package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A row linking to a tribe; a click reports "jump_tribe_link" to the list (ClickHandler7
 * kind 4).
 */
public class TribeLinkViewHolder extends ActionTarget<ListItem2<?>> {
    public TribeLinkViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}

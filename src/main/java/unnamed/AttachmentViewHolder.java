package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A row showing a media attachment of a post or comment; a click on it reports "holder" to the list
 * unless the holder is unbound or its item is flagged (ClickHandler7 kind 3).
 */
public class AttachmentViewHolder extends ActionTarget<ListItem2<?>> {
    public AttachmentViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}

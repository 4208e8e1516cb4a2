package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** The replies row of a comment list (ViewHolderFactory3 type 1). */
public class CommentRepliesViewHolder extends ActionTarget<ListItem2<?>> {
    public CommentRepliesViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}

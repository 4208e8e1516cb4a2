package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/** The bubble of a {@link BubbleMenu}: a {@link CommentPopupMenu} shown next to its anchor. */
public final class BubblePopup extends CommentPopupMenu {
    public BubblePopup(@NonNull Context context) {
        super(context);
    }
}

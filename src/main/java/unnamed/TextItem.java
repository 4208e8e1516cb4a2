package unnamed;

import androidx.annotation.Nullable;

/** A list row that shows one line of text. */
public abstract class TextItem extends FeedItem2 {
    @Nullable
    public final String text;

    protected TextItem(@Nullable String text) {
        this.text = text;
    }

    /** The owner of a list of text rows, handed to the rows' holders. */
    public interface Listener {
    }
}

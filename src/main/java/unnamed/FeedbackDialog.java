package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The dialog in which the reader gives feedback on an article.
 */
public abstract class FeedbackDialog {
    /** Gets the feedback items the dialog loaded. */
    public interface Listener {
        void onItemsLoaded(@NonNull List<Object> items);
    }
}

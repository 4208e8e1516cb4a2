package unnamed;

import androidx.annotation.NonNull;

/**
 * Told each time the reader's feedback on an article changes.
 */
public interface FeedbackStateListener {
    void onDataChanged(@NonNull FeedbackState value);
}

package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/** The "not interested" feedback a reader gives on an article. */
public final class NotInterestedFeedback {
    private NotInterestedFeedback() {
    }

    /** Told which reasons the reader picked. */
    public interface Listener {
        void onReasonsSelected(@NonNull List<FeedbackReason> reasons);
    }
}

package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/** Hears the reasons the user picked in a feedback or report sheet (an empty list for none). */
public interface FeedbackReporter {
    void onReasonsSelected(@NonNull List<FeedbackReason> reasons);
}

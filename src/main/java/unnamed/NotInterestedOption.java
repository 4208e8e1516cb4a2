package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.feedback.NegativeFeedbackPopup;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A row of the negative feedback popup that names one reason ("not interested in this topic",
 * "block this source"). The row toggles; the popup sends the selected reasons when it hides.
 */
public final class NotInterestedOption extends NegativeFeedbackPopup.FeedbackOption {
    /** Reason types that make the feed show fewer articles of the named kind. */
    public static final Set<String> SHOW_LESS_TYPES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("category", "topic", "keyword", "tag")));
    /** Reason types that block the named source. */
    public static final Set<String> BLOCK_SOURCE_TYPES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("source", "publisher", "domain")));

    @NonNull
    public final FeedbackReason reason;
    @NonNull
    public final NotInterestedFeedback.Listener listener;
    public boolean selected;

    public NotInterestedOption(@NonNull FeedbackReason reason, @NonNull NotInterestedFeedback.Listener listener) {
        super(0, StringIds.label_news_not_interested_feedback);
        this.reason = reason;
        this.listener = listener;
    }

    @Override
    public final int getIconRes() {
        return selected ? DrawableResources.ic_show_less_selected : DrawableResources.ic_not_interested;
    }

    /** Picked outside the popup's toggling: the reason is sent at once. */
    @Override
    public final void onSelected(@NonNull Context context) {
        selected = true;
        listener.onReasonsSelected(Collections.singletonList(reason));
    }

    @Nullable
    @Override
    public final String getTitle() {
        return reason.name;
    }
}

package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.FeedSection;

/**
 * Checks a feed section after a load: a section left with no more than its header is emptied
 * (TaskRunnable7 kind 5).
 */
public final class SectionRefresher {
    @NonNull
    public final FeedSection section;

    public SectionRefresher(@NonNull FeedSection section) {
        this.section = section;
    }
}

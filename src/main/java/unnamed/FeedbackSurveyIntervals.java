package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * The least time between two feedback surveys on an article page, in milliseconds: one for apps
 * installed or updated within the last three days, one for all others. The values are this
 * project's choice; the original ones are not known.
 */
public final class FeedbackSurveyIntervals {
    public static final long RECENT_INSTALL = TimeUnit.DAYS.toMillis(1L);
    public static final long REGULAR = TimeUnit.DAYS.toMillis(7L);

    private FeedbackSurveyIntervals() {
    }
}

package unnamed;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The text views that show an article's time (relative and as a date), with the dot, category,
 * detail and author views beside them, and the formatter that writes the relative time.
 */
public class TimestampViews {
    public final boolean allCaps;
    @Nullable
    public final TextView relativeView;
    @Nullable
    public final TextView dateView;
    @Nullable
    public final TextView dotView;
    @Nullable
    public final TextView categoryView;
    @Nullable
    public final TextView detailView;
    @Nullable
    public final TextView authorView;
    @NonNull
    public Formatter formatter = new Formatter();

    public TimestampViews(boolean allCaps, @Nullable TextView relativeView, @Nullable TextView dateView,
            @Nullable TextView dotView, @Nullable TextView categoryView, @Nullable TextView detailView,
            @Nullable TextView authorView) {
        this.allCaps = allCaps;
        this.relativeView = relativeView;
        this.dateView = dateView;
        this.dotView = dotView;
        this.categoryView = categoryView;
        this.detailView = detailView;
        this.authorView = authorView;
    }

    /** Writes the relative time of a publish time; subclasses change how old times read. */
    public static class Formatter {
        @Nullable
        public String formatRelativeTime(@NonNull Resources resources, long startTime) {
            return formatRelativeTimeSpan(resources, startTime, System.currentTimeMillis());
        }

        @NonNull
        public final String formatRelativeTimeSpan(@NonNull Resources resources, long startTime, long now) {
            return RelativeTimeFormatter.DEFAULT.format(resources, startTime, now);
        }
    }
}

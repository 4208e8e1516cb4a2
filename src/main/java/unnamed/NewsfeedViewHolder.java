/*
 * An article view holder whose timestamps use a relative-time formatter. The formatter switches to
 * a coarse month-level span for items older than thirty days. createTimeViews builds the timestamp
 * holder only when a relative or date display is requested, and attaches the shared formatter
 * instance to it.
 */
package unnamed;

import android.content.res.Resources;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.ArticleItemViewHolder;

import java.util.concurrent.TimeUnit;

public final class NewsfeedViewHolder extends ArticleItemViewHolder {
    public NewsfeedViewHolder(@NonNull View itemView) {
        super(itemView, null, true, true, true, false, false);
    }

    @Nullable
    @Override
    public final TimestampViews createTimeViews(boolean showRelative, boolean showDate, boolean allCaps, @Nullable TextView relativeView, @Nullable TextView dateView, @Nullable TextView dotView, @Nullable TextView categoryView, @Nullable TextView detailView, @Nullable TextView authorView) {
        // When neither the relative time nor the date is wanted, no timestamp holder is built and
        // the caller gets null.
        if (!showRelative && !showDate) return null;
        TimestampViews timeViews = new TimestampViews(allCaps, relativeView, dateView, dotView, categoryView, detailView, authorView);
        // Every holder shares the single formatter instance, which keeps no state of its own.
        timeViews.formatter = RelativeTimeFormatter.INSTANCE;
        return timeViews;
    }

    public static final class RelativeTimeFormatter extends TimestampViews.Formatter {
        @NonNull public static final RelativeTimeFormatter INSTANCE = new RelativeTimeFormatter();

        @Nullable
        @Override
        public final String formatRelativeTime(@NonNull Resources resources, long startTime) {
            long now = System.currentTimeMillis();
            // Example: an item 45 days old takes the DateUtils branch, with day resolution, an
            // abbreviated month and no month day. An item exactly 30 days old, or one with a
            // future start time, falls through to the superclass span formatter.
            if (now - startTime > TimeUnit.DAYS.toMillis(30)) {
                return DateUtils.getRelativeTimeSpanString(
                    startTime, now, DateUtils.DAY_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY
                ).toString();
            }
            return formatRelativeTimeSpan(resources, startTime, now);
        }
    }
}

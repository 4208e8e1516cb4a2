package unnamed;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;
import com.opera.android.utilities.StringUtils;

/**
 * The social stats row of a news card (likes, comments, reason or source, time and age) and the
 * card item it shows; the card fills it on bind and keeps the counts current while bound.
 */
public final class StatsHolder {
    /** Formats a card's publish time as its age ("5 min. ago"). */
    public static final class TimeFormat {
        @Nullable
        public String format(@NonNull Resources resources, long timeMillis) {
            return timeMillis <= 0 ? null : RelativeTimeFormatter.DEFAULT.format(resources, timeMillis, System.currentTimeMillis());
        }
    }

    public final boolean showLikes;
    @Nullable
    public final TextView likeCountView;
    @Nullable
    public final TextView commentCountView;
    @Nullable
    public final TextView reasonView;
    @Nullable
    public final TextView sourceView;
    @Nullable
    public final TextView timeView;
    @Nullable
    public final TextView durationView;
    @NonNull
    public final TimeFormat timeFormatter = new TimeFormat();
    @Nullable
    public NewsCardItem boundItem;
    /** The presenter of a match day's stats, whose row opens the match's stats tab. */
    @Nullable
    public DayStatsPresenter presenter;

    public StatsHolder(boolean showLikes, @Nullable TextView likeCountView, @Nullable TextView commentCountView,
            @Nullable TextView reasonView, @Nullable TextView sourceView, @Nullable TextView timeView,
            @Nullable TextView durationView) {
        this.showLikes = showLikes;
        this.likeCountView = likeCountView;
        this.commentCountView = commentCountView;
        this.reasonView = reasonView;
        this.sourceView = sourceView;
        this.timeView = timeView;
        this.durationView = durationView;
    }

    @NonNull
    public static String formatCount(int count) {
        return StringUtils.formatCount(count);
    }

    /** Shows the bound article's current like and comment counts. */
    public void updateCounts() {
        NewsCardItem item = boundItem;
        if (item == null) {
            return;
        }
        if (likeCountView != null) {
            likeCountView.setText(formatCount(item.article.likeCount));
        }
        if (commentCountView != null) {
            commentCountView.setText(formatCount(item.article.commentCount));
        }
    }
}

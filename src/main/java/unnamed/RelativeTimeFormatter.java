package unnamed;

import android.content.res.Resources;

import androidx.annotation.NonNull;

/** Formats a past time as a short span before now, such as "5 min. ago" or "2 days ago". */
public class RelativeTimeFormatter {
    @NonNull
    public static final RelativeTimeFormatter DEFAULT = new RelativeTimeFormatter();

    @NonNull
    public String format(@NonNull Resources resources, long timeMillis, long nowMillis) {
        return TimeFormatter.format(timeMillis, nowMillis);
    }
}

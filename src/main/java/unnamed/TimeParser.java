package unnamed;

import androidx.annotation.NonNull;

/** Reads time marks such as "1:30" or "1:02:30". */
public final class TimeParser {
    private TimeParser() {
    }

    /** The mark in seconds: "1:30" gives 90. A part that is not a number gives -1. */
    public static int toSeconds(@NonNull String mark) {
        int seconds = 0;
        for (String part : mark.split(":")) {
            try {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return seconds;
    }
}

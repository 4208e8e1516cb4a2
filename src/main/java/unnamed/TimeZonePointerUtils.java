/*
 * Static helpers that return the ICU UTC time zone and the system arrow pointer icon for a
 * context.
 */
package unnamed;

import android.content.Context;
import android.icu.util.TimeZone;
import android.view.PointerIcon;

public final class TimeZonePointerUtils {
    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static PointerIcon getArrowPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_ARROW);
    }

}

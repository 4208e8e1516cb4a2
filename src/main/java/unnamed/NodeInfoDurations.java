package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import j$.time.Duration;
import j$.time.TimeConversions;

public final class NodeInfoDurations
{
    /**
     * Converts the platform Duration into the j$.time Duration type.
     */
    public static Duration getContentChangeMinDuration(AccessibilityNodeInfo info)
    {
        return TimeConversions.convert(info.getMinDurationBetweenContentChanges());
    }
}

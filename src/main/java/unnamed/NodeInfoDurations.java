package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;

public final class NodeInfoDurations
{
    /**
     * Returns the platform's minimum duration between content changes.
     */
    public static Duration getContentChangeMinDuration(AccessibilityNodeInfo info)
    {
        return info.getMinDurationBetweenContentChanges();
    }
}

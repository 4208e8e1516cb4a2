package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.App;

/**
 * The "video watched" task of the activities' task panel: while a video plays, the bubble for it is
 * due after the channel's delay; when that delay has passed, the watched video is reported as done.
 */
public final class BubbleController {
    /** The video the pending bubble is for; null while none is due. */
    @Nullable
    public String pendingId;

    public final Runnable showTask = () -> {
        String id = pendingId;
        pendingId = null;
        if (id != null) {
            App.operatingActivitiesManager().scheduleReport(2, id);
        }
    };
}

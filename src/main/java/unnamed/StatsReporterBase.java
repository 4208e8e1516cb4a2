package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;

import java.util.ArrayList;
import java.util.List;

/**
 * A statistics reporter: its event subscribers hear the app's events only while reporting is
 * enabled.
 */
public abstract class StatsReporterBase {
    @NonNull
    public final List<Object> eventSubscribers = new ArrayList<>();
    /** Whether the next report is to be sent at once. */
    public boolean urgentUpload;
    private boolean enabled;

    public void onEnabledChanged(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        for (Object subscriber : eventSubscribers) {
            if (enabled) {
                EventDispatcher2.register(subscriber);
            } else {
                EventDispatcher2.unregister(subscriber);
            }
        }
    }
}

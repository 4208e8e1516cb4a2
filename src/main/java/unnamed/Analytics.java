package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts how often each feature is used ("ft_ic_" + feature) and remembers the session of its last
 * use ("ft_is_" + feature); every use is announced with a {@link FeatureUsedEvent}.
 */
public final class Analytics {
    public enum Event {
        SHARE_PAGE
    }

    /** Posted after a feature was used. */
    public static final class FeatureUsedEvent {
    }

    /** Posted when the analytics consent changes (PushedContentDispatcher subscribes to it). */
    public static final class ConsentEvent {
    }

    public static final Analytics instance = new Analytics();

    @NonNull
    public final PrefFile.MmkvPreferences prefs;
    /** The number of this session: one more than the session before. */
    @NonNull
    public final AtomicInteger sessionCounter;

    private Analytics() {
        prefs = App.prefsFor(PrefFile.FEATURES_CARD);
        int session = prefs.getInt("ft_session", 0) + 1;
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        editor.putInt("ft_session", session);
        editor.apply();
        sessionCounter = new AtomicInteger(session);
    }

    public void report(@NonNull Event event) {
        String name = event.name();
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        editor.putInt("ft_ic_" + name, prefs.getInt("ft_ic_" + name, 0) + 1);
        editor.putInt("ft_is_" + name, sessionCounter.get());
        editor.apply();
        EventDispatcher2.post(new FeatureUsedEvent());
    }
}

package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.settings.SettingsManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The current news backend (FeedMode), read from the "news_backend" setting on first use and
 * again on refresh; listeners hear of each change.
 */
public final class ModeController {
    public static final String KEY = "news_backend";

    public interface ModeListener {
        void onModeChanged(@NonNull FeedMode mode);
    }

    @NonNull
    private final SettingsManager settings;
    private final CopyOnWriteArrayList<ModeListener> listeners = new CopyOnWriteArrayList<>();
    @NonNull
    public FeedMode mode = FeedMode.None;
    private boolean initialized;

    public ModeController(@NonNull SettingsManager settings) {
        this.settings = settings;
    }

    /** The app's current news backend. */
    @NonNull
    public static FeedMode getMode() {
        ModeController controller = AppSettings.getModeController();
        controller.ensureInitialized();
        return controller.mode;
    }

    public void ensureInitialized() {
        if (!initialized) {
            initialized = true;
            mode = readMode();
        }
    }

    /** Reads the setting again and tells the listeners when the mode changed. */
    public void refresh() {
        initialized = true;
        FeedMode newMode = readMode();
        if (newMode != mode) {
            mode = newMode;
            for (ModeListener listener : listeners) {
                listener.onModeChanged(newMode);
            }
        }
    }

    public void addListener(@NonNull ModeListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(@NonNull ModeListener listener) {
        listeners.remove(listener);
    }

    @NonNull
    private FeedMode readMode() {
        int id = settings.getInt(KEY, FeedMode.NewsFeed.id);
        for (FeedMode candidate : FeedMode.values()) {
            if (candidate.id == id) {
                return candidate;
            }
        }
        return FeedMode.None;
    }
}

package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.Fragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Whether the UI shows in dark mode, read from the night bit of a configuration, and one-shot
 * watchers that run a task before a view is next drawn, so that it can restyle itself.
 */
public final class DarkModeUtils {
    private DarkModeUtils() {
    }

    /** Applies the stored dark_mode choice (0 follow system, 1 light, 2 dark) to the whole app. */
    public static void init() {
        PrefFile.MmkvPreferences prefs = PrefFile.SETTINGS.prefs;
        int choice = prefs != null ? prefs.getInt("dark_mode", 0) : 0;
        AppCompatDelegate.setDefaultNightMode(choice == 2 ? AppCompatDelegate.MODE_NIGHT_YES
                : choice == 1 ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public static boolean isDarkMode(@NonNull Configuration configuration) {
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkMode(@NonNull Context context) {
        return isDarkMode(context.getResources().getConfiguration());
    }

    public static boolean isDarkMode(@NonNull Fragment fragment) {
        return isDarkMode(fragment.requireContext());
    }

    public static boolean isNightMode(@NonNull Configuration configuration) {
        return isDarkMode(configuration);
    }

    public static boolean isNightMode(@NonNull Context context) {
        return isDarkMode(context);
    }

    public static boolean isDark(@NonNull Context context) {
        return isDarkMode(context);
    }

    public static boolean isDarkModeEnabled(@NonNull Context context) {
        return isDarkMode(context);
    }

    public static boolean isDarkModeConfiguration(@NonNull Configuration configuration) {
        return isDarkMode(configuration);
    }

    public static boolean isDarkConfiguration(@NonNull Configuration configuration) {
        return isDarkMode(configuration);
    }

    public static boolean isDarkTheme(@NonNull Context context) {
        return isDarkMode(context);
    }

    public static boolean isDarkTheme(@NonNull Configuration configuration) {
        return isDarkMode(configuration);
    }

    /**
     * Runs a task once, just before the view is next drawn; release() cancels it. It also keeps the
     * view (weakly) and its dark mode as last seen, for a listener that hears when a configuration
     * change turns it (ConfigChangeListener).
     */
    public static class WatchHolder {
        @NonNull
        private final OneShotPreDrawListener preDraw;
        @Nullable
        public Reference<View> viewRef;
        public boolean lastFlag;
        @Nullable
        public Consumer2<Boolean> listener;

        WatchHolder(@NonNull View view, @NonNull Runnable task) {
            preDraw = OneShotPreDrawListener.add(view, task);
            viewRef = new WeakReference<>(view);
            lastFlag = isDarkMode(view.getContext());
        }

        @NonNull
        public static WatchHolder watch(@NonNull View view, @NonNull Runnable task) {
            return new WatchHolder(view, task);
        }

        @NonNull
        public static WatchHolder observe(@NonNull View view, @NonNull Runnable task) {
            return new WatchHolder(view, task);
        }

        public final void release() {
            preDraw.removeListener();
        }
    }

    public static final class ThemeObserver extends WatchHolder {
        ThemeObserver(@NonNull View view, @NonNull Runnable task) {
            super(view, task);
        }

        @NonNull
        public static ThemeObserver attach(@NonNull View view, @NonNull Runnable task) {
            return new ThemeObserver(view, task);
        }

        public void detach() {
            release();
        }
    }

    public static final class Observer extends WatchHolder {
        Observer(@NonNull View view, @NonNull Runnable task) {
            super(view, task);
        }

        @NonNull
        public static Observer observe(@NonNull View view, @NonNull Runnable task) {
            return new Observer(view, task);
        }
    }
}

package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * The prompt offered after a top news article is opened, asking to receive top news; it is
 * offered while the app's notifications are off and until it has been shown once
 * (prefs key "prompt_ever_shown").
 */
public final class TopNewsPrompt {
    @NonNull
    public static final TopNewsPrompt INSTANCE = new TopNewsPrompt();
    @NonNull
    public static final PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.TOP_NEWS);

    private TopNewsPrompt() {
    }

    public static boolean isEnabled() {
        return !NotificationHelper.areNotificationsEnabled();
    }

    /** Asks the UI to show the prompt. */
    public static final class ShowEvent {
    }
}

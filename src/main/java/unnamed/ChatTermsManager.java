package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * Whether the user has accepted the live chat terms. Until then the live comment list shows the terms row; the
 * answer is kept in the social settings, so it is given once per install.
 */
public final class ChatTermsManager {
    private static final String KEY = "live_chat_terms_accepted";
    private static ChatTermsManager instance;

    @NonNull
    public static synchronized ChatTermsManager getInstance() {
        if (instance == null) {
            instance = new ChatTermsManager();
        }
        return instance;
    }

    public boolean isAccepted() {
        return App.prefsFor(PrefFile.SOCIAL_SETTINGS).getBoolean(KEY, false);
    }

    public void setAccepted() {
        PrefFile.MmkvPreferences.MmkvEditor editor = App.prefsFor(PrefFile.SOCIAL_SETTINGS).new MmkvEditor();
        editor.putBoolean(KEY, true);
        editor.apply();
    }
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

/**
 * The web app's free browsing settings (its entry text, currency unit and chosen channel), kept in the news feed
 * prefs on the main thread; FreeBrowsingUserInfoQuery hands them back to the page.
 */
public final class SetFreeBrowsingConfigTask implements Runnable {
    public static final String ENTRY_TEXT = "fbt_web_entry_text";
    public static final String CURRENCY_UNIT = "fbt_web_currency_unit";
    public static final String CHANNEL = "fbt_web_channel_choice";
    @NonNull
    public final String entryText;
    @NonNull
    public final String currencyUnit;
    @Nullable
    public final String channel;

    public SetFreeBrowsingConfigTask(@NonNull String entryText, @NonNull String currencyUnit, @Nullable String channel) {
        this.entryText = entryText;
        this.currencyUnit = currencyUnit;
        this.channel = channel;
    }

    @Override
    public void run() {
        PrefFile.MmkvPreferences.MmkvEditor editor = App.prefsFor(PrefFile.NEWSFEED).new MmkvEditor();
        editor.putString(ENTRY_TEXT, entryText);
        editor.putString(CURRENCY_UNIT, currencyUnit);
        if (channel == null) {
            editor.remove(CHANNEL);
        } else {
            editor.putString(CHANNEL, channel);
        }
        editor.apply(true);
    }
}

package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ids of the news entries that evergreen pushes showed, oldest first, kept in the push prefs
 * (NativePushJob.pushPreferences) as one comma-joined string. The evergreen fetch sends them, and
 * EvergreenPushHandler saves them back without those the server acknowledged.
 */
public final class ShownEntryIds {
    @NonNull
    public static final String KEY = "shown_news_entry_ids";

    private ShownEntryIds() {
    }

    @NonNull
    public static List<String> load() {
        String joined = NativePushJob.pushPreferences.getString(KEY, null);
        return TextUtils.isEmpty(joined) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split(",")));
    }

    public static void save(@NonNull List<String> ids) {
        NativePushJob.pushPreferences.edit().putString(KEY, TextUtils.join(",", ids)).apply();
    }
}

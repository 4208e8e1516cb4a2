package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stored history of news pushes: "recent_news_push_history" holds the article ids of the
 * latest pushes, "recent_news_push_shown" those of pushed articles the user had already seen, both
 * as newline-separated strings.
 */
public final class NewsPushHistory {
    @NonNull
    public static final PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.PUSH_NOTIFICATIONS);
    private static final String KEY_RECENT = "recent_news_push_shown";

    @NonNull
    public static List<String> readRecentList() {
        String stored = prefs.getString(KEY_RECENT, null);
        return TextUtils.isEmpty(stored) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(stored.split("\n")));
    }

    public static void writeRecentList(@NonNull List<String> ids) {
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        editor.putString(KEY_RECENT, ids.isEmpty() ? null : TextUtils.join("\n", ids));
        editor.apply(true);
    }
}

package unnamed;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The queries the user searched for, newest first, kept in the news feed preferences. Callers
 * may take entries out of the list themselves and mark it dirty; the next add writes the whole
 * list, removals included.
 */
public final class SearchHistory {
    private static final String KEY = "search_history";
    @Nullable
    private static SearchHistory instance;

    @NonNull
    public final ArrayList<String> entries = new ArrayList<>();
    /** Set when the list changed since it was last written. */
    public boolean dirty;

    private SearchHistory() {
        String stored = App.cookieManager(PrefFile.NEWSFEED).getString(KEY, null);
        if (stored == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                String query = array.optString(i);
                if (!query.isEmpty()) {
                    entries.add(query);
                }
            }
        } catch (JSONException e) {
            // An unreadable list starts the history afresh.
            dirty = true;
        }
    }

    @NonNull
    public static SearchHistory getInstance() {
        if (instance == null) {
            instance = new SearchHistory();
        }
        return instance;
    }

    /** Puts the query at the front (once) and writes the list. */
    public void add(@NonNull String query) {
        String trimmed = query.trim();
        if (trimmed.isEmpty()) {
            return;
        }
        entries.remove(trimmed);
        entries.add(0, trimmed);
        SharedPreferences.Editor editor = App.cookieManager(PrefFile.NEWSFEED).edit();
        editor.putString(KEY, new JSONArray(entries).toString());
        editor.apply();
        dirty = false;
    }
}

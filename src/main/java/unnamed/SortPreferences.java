package unnamed;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The file browser's view mode of each folder (by its path), kept across runs.
 */
public final class SortPreferences {
    private static final String KEY = "file_browser_view_modes";
    /** Folder path -> view mode; filled once from {@link #defaults()}. */
    public static final Map<String, Integer> ORDERS = new HashMap<>();

    /** The stored modes: folder path and mode, alternating. */
    @NonNull
    public static List<String> defaults() {
        String stored = App.prefsFor(PrefFile.GENERAL).getString(KEY, "");
        if (stored == null || stored.isEmpty()) return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(stored.split("\n")));
    }

    /** Remembers the mode of the folder and stores all modes. */
    public void save(int mode, @NonNull String path) {
        ORDERS.put(path, mode);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Integer> e : ORDERS.entrySet()) {
            if (e.getKey().indexOf('\n') >= 0) continue;
            if (sb.length() > 0) sb.append('\n');
            sb.append(e.getKey()).append('\n').append(e.getValue());
        }
        SharedPreferences.Editor editor = App.prefsFor(PrefFile.GENERAL).edit();
        editor.putString(KEY, sb.toString()).apply();
    }
}

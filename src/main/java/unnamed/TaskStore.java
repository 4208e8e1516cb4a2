package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONArray;

import java.util.List;

/**
 * The news bar's list of pending tasks, kept in the news feed preferences as a JSON array of their names
 * (TaskRegistry.store); closing the bar empties it (StartupTask2 kind 0).
 */
public final class TaskStore {
    public static final String KEY = "news_bar_tasks";
    @NonNull
    public final PrefFile.MmkvPreferences prefs;

    public TaskStore(@NonNull PrefFile.MmkvPreferences prefs) {
        this.prefs = prefs;
    }

    public final class Editor {
        /** Replaces the stored tasks; an empty list removes them. */
        public void setTasks(@NonNull List<?> tasks) {
            PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
            if (tasks.isEmpty()) {
                editor.remove(KEY);
            } else {
                JSONArray names = new JSONArray();
                for (Object task : tasks) {
                    names.put(String.valueOf(task));
                }
                editor.putString(KEY, names.toString());
            }
            editor.apply();
        }
    }
}

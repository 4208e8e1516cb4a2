package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.Lazy;

/** Holds the app's one store of the news bar's pending tasks (TaskStore), opened on first use. */
public final class TaskRegistry {
    private static TaskRegistry instance;

    @NonNull
    public final Lazy<TaskStore.Editor> store = new Lazy<TaskStore.Editor>() {
        @Override
        public TaskStore.Editor create() {
            return new TaskStore(App.cookieManager(PrefFile.NEWSFEED)).new Editor();
        }
    };

    private TaskRegistry() {
    }

    @NonNull
    public static synchronized TaskRegistry getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new TaskRegistry();
        }
        return instance;
    }
}

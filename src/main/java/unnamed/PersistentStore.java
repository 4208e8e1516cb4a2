package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept in memory and written to preferences together, some time after they change. Byte
 * arrays are kept as Base64 text; text values are read back as byte arrays.
 */
public final class PersistentStore {
    public enum State {
        IDLE,
        STORING
    }

    private final long saveDelayMillis;
    @NonNull
    private final SharedPreferences prefs;
    @NonNull
    public final Map<String, Object> values = new HashMap<>();
    private boolean loaded;
    /** Changes since the last save. */
    public int pendingWrites;
    public boolean saveScheduled;
    @NonNull
    public volatile State state = State.IDLE;
    private final Runnable saveTask = new Runnable() {
        @Override
        public void run() {
            saveScheduled = false;
            save(false);
        }
    };

    public PersistentStore(long saveDelayMillis, @NonNull SharedPreferences prefs) {
        this.saveDelayMillis = saveDelayMillis;
        this.prefs = prefs;
    }

    public final synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            Object value = e.getValue();
            values.put(e.getKey(), value instanceof String ? Base64.decode((String) value, Base64.NO_WRAP) : value);
        }
    }

    public final synchronized int getInt(@NonNull String key, int defaultValue) {
        ensureLoaded();
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public final synchronized void put(@NonNull Object value, @NonNull String key) {
        ensureLoaded();
        values.put(key, value);
        pendingWrites++;
    }

    public final synchronized void remove(@NonNull String key) {
        ensureLoaded();
        if (values.remove(key) != null) {
            pendingWrites++;
        }
    }

    /** Writes the values: after the save delay when delayed, else at once. */
    public final void save(boolean delayed) {
        if (delayed) {
            if (!saveScheduled) {
                saveScheduled = true;
                ThreadUtils.postToMainThreadDelayed(saveTask, saveDelayMillis);
            }
            return;
        }
        final Map<String, Object> snapshot;
        synchronized (this) {
            snapshot = new HashMap<>(values);
            pendingWrites = 0;
            state = State.STORING;
        }
        App.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                write(snapshot);
            }
        });
    }

    private void write(@NonNull Map<String, Object> snapshot) {
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Map.Entry<String, Object> e : snapshot.entrySet()) {
            put(editor, e.getKey(), e.getValue());
        }
        editor.commit();
        state = State.IDLE;
    }

    private static void put(@NonNull SharedPreferences.Editor editor, @NonNull String key, @Nullable Object value) {
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof byte[]) {
            editor.putString(key, Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        }
    }
}

/*
 * Writes single values to SharedPreferences through one process-wide instance whose prefs
 * reference starts null. getInstance creates that instance with a one-thread executor. While prefs
 * is unset, a write asks initPrefs to queue a CancelJob on that executor with the Firebase
 * application context. Each put method writes only if prefs is set when it checks again; otherwise
 * the value is dropped.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PrefsWriter {
    public static final PerfLogger LOG = PerfLogger.getInstance();
    public final ExecutorService executor;
    /**
     * volatile, so a value set on the executor thread is seen by callers on other threads.
     */
    public volatile SharedPreferences prefs;
    public static PrefsWriter myInstance;

    public PrefsWriter(ExecutorService executorService) {
        executor = executorService;
    }

    @Nullable
    public static Context getAppContext() {
        // Probe first: the holder throws while it is not initialized yet
        try {
            FirebaseApp.getInstance();
        } catch (IllegalStateException ise) {
            return null;
        }
        FirebaseApp contextHolder = FirebaseApp.getInstance();
        // getApplicationContext() itself checks that the app was not deleted.
        return contextHolder.getApplicationContext();
    }

    @SuppressLint("ThreadPoolCreation")
    public static synchronized PrefsWriter getInstance() {
        if (myInstance == null) {
            myInstance = new PrefsWriter(Executors.newSingleThreadExecutor()) ;
        }
        return myInstance;
    }

    public final synchronized void initPrefs(Context context) {
        // Nothing is queued when context is null, e.g. when getAppContext found Firebase not yet
        // initialized.
        if (prefs == null && context != null)
            executor.execute(new CancelJob(1, this, context));
    }

    public final void putString2(String key, String value) {
        if (prefs == null) {
            initPrefs(getAppContext());
            if (prefs == null)
                return;

        }
        // A null value removes the key instead of storing null.
        if (value == null) {
            prefs.edit().remove(key).apply();
            return;
        }
        // apply updates the in-memory map at once and saves to disk in the background.
        prefs.edit().putString(key, value).apply();
    }


    public final void putDouble(String key, double doubleValue) {
        if (prefs == null) {
            initPrefs(getAppContext());
            if (prefs == null)
                return;
        }

            // The raw IEEE 754 bits are stored as a long; e.g. 1.0 is saved as 4607182418800017408
            // and reads back with Double.longBitsToDouble.
            long bits = Double.doubleToRawLongBits(doubleValue);
            prefs.edit().putLong(key, bits).apply();

    }

    /**
     * The value comes before the key here, unlike in the other put methods.
     */
    public final void putLong2(long longValue, String key) {
        if (prefs == null) {
            initPrefs(getAppContext());
            if (prefs == null) {
                return;
            }
        }
        prefs.edit().putLong(key, longValue).apply();
    }


    public final void putBoolean2(String key, boolean booleanValue) {
        if (prefs == null) {
            initPrefs(getAppContext());
            if (prefs == null)
                return;
        }
        prefs.edit().putBoolean(key, booleanValue).apply();

    }
}

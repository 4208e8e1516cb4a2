/*
 * Process-wide holder of a listener set, a shared executor, a main-thread handler and a database
 * helper; the single instance is created on the first getInstance call from the application
 * context.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class ListenerHub {

    @NonNull
    public final Set<DataListener> listeners = SetFactory.newSet();
    @NonNull
    public final ExecutorService executor = App.limitedExecutor;
    @NonNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final Object lock = new Object();
    @Nullable
    public static volatile ListenerHub instance;
    @NonNull
    public final ReadingDatabaseHelper storage;

    public ListenerHub(@NonNull Context context) {
        this.storage = new ReadingDatabaseHelper(context);
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the locked second check stops two threads from both constructing one.
     */
    public static ListenerHub getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ListenerHub(App.appContext);
                }
            }
        }
        return instance;
    }

    public interface DataListener {
        void onDataChanged();
    }
}

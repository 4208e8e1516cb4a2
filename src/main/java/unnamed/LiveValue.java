package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value that observers follow: each new value is handed to every observer, on the main thread,
 * and an observer added later gets the current value at once.
 */
public class LiveValue<T> {
    @Nullable
    public volatile T value;
    private final CopyOnWriteArrayList<Observer<? super T>> observers = new CopyOnWriteArrayList<>();

    @Nullable
    public T get() {
        return value;
    }

    public void observe(@NonNull Observer<? super T> observer) {
        observers.add(observer);
        T current = value;
        if (current != null) {
            observer.onChanged(current);
        }
    }

    public void removeObserver(@NonNull Observer<? super T> observer) {
        observers.remove(observer);
    }

    /** Sets the value on the main thread and tells the observers. */
    public void setValue(@Nullable T newValue) {
        value = newValue;
        for (Observer<? super T> observer : observers) {
            observer.onChanged(newValue);
        }
    }

    /** Sets the value from any thread; observers hear of it on the main thread. */
    public void postValue(@Nullable T newValue) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(newValue);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> setValue(newValue));
        }
    }
}

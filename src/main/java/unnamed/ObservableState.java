package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * A value that tells its observers whenever it is set. The source passed to setValue is handed to
 * the observers unchanged, so they can tell who made the change; it may be null.
 */
public final class ObservableState<T> {

    public interface Observer<T> {
        void onChanged(@Nullable Object source, @Nullable T value);
    }

    @Nullable
    private T value;
    private final ArrayList<Observer<T>> observers = new ArrayList<>();

    public ObservableState() {
    }

    public ObservableState(@Nullable T initial) {
        value = initial;
    }

    @Nullable
    public T getValue() {
        return value;
    }

    /** Stores the value and tells every observer, even when the value did not change. */
    public void setValue(@Nullable Object source, @Nullable T newValue) {
        value = newValue;
        for (Observer<T> observer : new ArrayList<>(observers)) {
            observer.onChanged(source, newValue);
        }
    }

    public void observe(@NonNull Observer<T> observer) {
        observers.add(observer);
    }

    public void removeObserver(@NonNull Observer<T> observer) {
        observers.remove(observer);
    }
}

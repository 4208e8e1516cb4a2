package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A value that arrives later (null until then); observers hear of each change. */
public class LazyValue2<T> {
    /**
     * Hears each change of the value. Observers name the step differently (onChanged, onValueChanged, or onFinished
     * for one that waits for the value): the others are defaults that the change hands on to.
     */
    public interface FeedObserver {
        default void onChanged() {
            onValueChanged();
            onFinished();
        }

        default void onValueChanged() {
        }

        default void onFinished() {
        }
    }

    @Nullable
    public T value;
    @NonNull
    public final ListenerList<FeedObserver> observers = new ListenerList<>();

    /** A source a LazyValue2 can follow: it hands each loaded value, or a failure, to the callback. */
    public interface Source<T> {
        void addObserver(@NonNull LoadCallback<T> callback);
    }

    public LazyValue2() {
    }

    /**
     * Follows source: value is its last loaded value, null after a failure. With keepObserving the
     * callback registers again after a failure, so the values of later loads arrive too.
     */
    public LazyValue2(@NonNull Source<T> source, boolean keepObserving) {
        source.addObserver(new LoadCallback<T>() {
            @Override
            public void onLoaded(@Nullable T data) {
                set(data);
            }

            @Override
            public void onFailed() {
                set(null);
                if (keepObserving) {
                    source.addObserver(this);
                }
            }
        });
    }

    public void addObserver(@NonNull FeedObserver observer) {
        observers.addObserver(observer);
    }

    public void set(@Nullable T newValue) {
        value = newValue;
        for (FeedObserver observer : observers) {
            observer.onChanged();
        }
    }
}

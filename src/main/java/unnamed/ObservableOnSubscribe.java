package unnamed;

import androidx.annotation.NonNull;

/**
 * The source of an ObservableCreate: handed the emitter of each new subscriber, it emits into it.
 * A throw is delivered to the subscriber as its error.
 */
public interface ObservableOnSubscribe<T> {
    void subscribe(@NonNull ObservableCreate.CreateEmitter<T> emitter) throws Throwable;
}

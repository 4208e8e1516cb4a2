package unnamed;

import androidx.annotation.NonNull;

/** Handles the values of one type; EntryHolder pairs each with the class it takes. */
public interface TypedHandler<T> {
    void handle(@NonNull T value);
}

package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/** Told when an item collection changes, with the items that the change took out. */
public interface CollectionListener<T> {
    void onUpdate(@NonNull List<T> removed);
}

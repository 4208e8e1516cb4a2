package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A set of report keys seen as a queue.
 */
public final class SetStore implements QueueSet.Store<String> {
    @NonNull
    private final Set<String> keys;

    public SetStore(@NonNull Set<String> keys) {
        this.keys = keys;
    }

    @Override
    public final boolean anyMatch(@NonNull EventFilter filter) {
        synchronized (keys) {
            for (String key : keys) {
                if (filter.matches(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int size() {
        return keys.size();
    }

    @NonNull
    @Override
    public final List<String> select(EventFilter filter) {
        List<String> selected = new ArrayList<>();
        synchronized (keys) {
            for (String key : keys) {
                if (filter == null || filter.matches(key)) {
                    selected.add(key);
                }
            }
        }
        return selected;
    }

    @Override
    public final void removeAll(@NonNull List<String> sent) {
        synchronized (keys) {
            keys.removeAll(sent);
        }
    }

    @Override
    public final void addFirst(@NonNull List<String> restored) {
        synchronized (keys) {
            keys.addAll(restored);
        }
    }
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;

/** Small list helpers. */
public final class ListUtils {
    private ListUtils() {
    }

    /** The number of elements, 0 for no list. */
    public static int size(@Nullable Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** The n-th element counted from the end: 1 is the last one. */
    public static <T> T getFromEnd(int n, @NonNull List<T> list) {
        return list.get(list.size() - n);
    }

    /** The list's elements, those in order first (as order has them), then the rest in list order. */
    @NonNull
    public static <T> java.util.ArrayList<T> orderBy(@NonNull List<T> list, @Nullable List<T> order) {
        java.util.ArrayList<T> result = new java.util.ArrayList<>(list.size());
        if (order != null) {
            for (T item : order) {
                if (list.contains(item) && !result.contains(item)) result.add(item);
            }
        }
        for (T item : list) {
            if (!result.contains(item)) result.add(item);
        }
        return result;
    }
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Small helpers for sets, lists and arrays.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    @NonNull
    public static <T> Set<T> newSet() {
        return new HashSet<>();
    }

    /** Adds every element of the array to the destination and returns it. */
    @NonNull
    public static <T, C extends Collection<? super T>> C toCollection(@NonNull T[] array, @NonNull C destination) {
        Collections.addAll(destination, array);
        return destination;
    }

    @NonNull
    public static <T> ArrayList<T> toList(@NonNull T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }

    @NonNull
    @SafeVarargs
    public static <T> ArrayList<T> listOf(T... items) {
        return toList(items);
    }

    /** The items of first, then those of second that first lacks, each once, in order. */
    @NonNull
    public static <T> ArrayList<T> merge(@NonNull Collection<? extends T> first, @NonNull Collection<? extends T> second) {
        LinkedHashSet<T> merged = new LinkedHashSet<>(first);
        merged.addAll(second);
        return new ArrayList<>(merged);
    }

    /** The n-th item counted from the end (1 is the last), or null when the list is shorter. */
    @Nullable
    public static <T> T itemFromEnd(int n, @NonNull List<T> list) {
        int index = list.size() - n;
        return n > 0 && index >= 0 ? list.get(index) : null;
    }

    public static <T> void forEach(@NonNull Iterable<T> items, @NonNull Consumer2<? super T> action) {
        for (T item : items) {
            action.accept(item);
        }
    }
}

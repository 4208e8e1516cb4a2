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
}

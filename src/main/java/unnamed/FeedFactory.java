package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the live feeds by key, each through a weak reference, so that pages can reach every feed
 * that still exists.
 */
public final class FeedFactory {
	public final Map<Object, Entry> entries = new HashMap<>();

	public static final class Entry {
		public final WeakReference<FeedSink> reference;

		public Entry(FeedSink sink) {
			this.reference = new WeakReference<>(sink);
		}
	}
}

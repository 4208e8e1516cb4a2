package unnamed;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the live feeds by key, each through a weak reference, so that pages can reach every feed
 * that still exists. An entry may also hold what its feed was built for, so a cached feed is reused
 * only for the same sources; sport feeds keep their headers here, for as long as the feed lives.
 */
public final class FeedFactory {
    public final Map<Object, Entry> entries = new HashMap<>();
    public final WeakHashMap<FeedSink, SportHeader> headers = new WeakHashMap<>();

    public static final class Entry {
        public final WeakReference<FeedSink> reference;
        @Nullable
        public final Object key;

        public Entry(FeedSink sink) {
            this(sink, null);
        }

        public Entry(FeedSink sink, @Nullable Object key) {
            this.reference = new WeakReference<>(sink);
            this.key = key;
        }
    }

    /** The live feed cached under name when it was built for key; null when there is none. */
    @Nullable
    public FeedHolder findHolder(Object key, String name) {
        Entry entry = entries.get(name);
        if (entry == null || !key.equals(entry.key)) {
            return null;
        }
        FeedSink sink = entry.reference.get();
        return sink instanceof FeedHolder ? (FeedHolder) sink : null;
    }
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;

import java.util.HashSet;
import java.util.Set;

/**
 * Measures one page load of a tab: its event is filled in when the page finished and then posted for
 * the load stats.
 */
public final class PageLoadTracker {
    public static final Registry REGISTRY = new Registry();

    @NonNull
    public final Event event;

    public PageLoadTracker(int navigationId) {
        event = new Event(navigationId);
        REGISTRY.active.add(this);
    }

    /** How a page load went: url, compression, proxy, server time and load time (ms, -1 when unknown). */
    public static final class Event {
        public final int navigationId;
        @Nullable
        public String url;
        @Nullable
        public CompressionMode compressionMode;
        @Nullable
        public String proxyServer;
        public long serverTime = -1L;
        public long firstByteTime = -1L;
        public long loadTime = -1L;

        public Event(int navigationId) {
            this.navigationId = navigationId;
        }
    }

    /**
     * The loads in flight. Once the last one finished it posts itself, so stats waiting for a quiet moment
     * can be sent without slowing a page down.
     */
    public static final class Registry {
        @NonNull
        public final Set<PageLoadTracker> active = new HashSet<>();

        public void flush() {
            EventDispatcher2.post(this);
        }
    }
}

/*
 * Caches compiled regular expressions, keyed by their source text, in a lock-guarded LRU map so
 * that each repeated pattern compiles once.
 */
package unnamed;

import java.util.regex.Pattern;

public final class PatternCache {

    public final SynchronizedLruMap<String, Pattern> cache;

    public final Pattern getPattern(String regex) {
        SynchronizedLruMap<String, Pattern> map = cache;
        Object cached;
        synchronized (map) {
            cached = map.map.get(regex);
        }
        Pattern pattern = (Pattern) cached;
        // Compiling happens outside the lock, so two threads that miss at the same time may both
        // compile. The later put wins, and both callers get equivalent patterns.
        if (pattern == null) {
            pattern = Pattern.compile(regex);
            map.put(regex, pattern);
        }

        return pattern;
    }

    public PatternCache() {
        SynchronizedLruMap<String, Pattern> map = new SynchronizedLruMap<>();
        map.map = new LruHashMap(134, 0.75F, true);
        this.cache = map;
    }

    public static final class SynchronizedLruMap<K, V> {
        public LruHashMap map;

        public final synchronized void put(String key, Pattern pattern) {
            this.map.put(key, pattern);
        }
    }
}

/*
 * Empties AdUrlMatcher's two shared matcher caches under memory pressure: each matcher's result
 * cache at IMPORTANT or above, and the whole pattern cache at CRITICAL.
 */
package com.opera.android.browser;

import androidx.annotation.NonNull;

import unnamed.MemoryPressureMonitor;

// Releases cached matchers when memory runs low
public final class CacheTrimListener implements MemoryPressureMonitor.Listener {
    public static void trimCache(
            @NonNull MemoryPressureMonitor.Level level, @NonNull AdUrlMatcher.MatcherCache c) {
        if (level.isAtLeast(MemoryPressureMonitor.Level.CRITICAL)) {
            c.evictAll();
        }
        // After a critical evictAll the snapshot is empty, so this pass only does work at lower
        // levels. snapshot() returns a copy, so iterating it is not disturbed by concurrent cache
        // changes.
        if (level.isAtLeast(MemoryPressureMonitor.Level.IMPORTANT)) {
            for (AdUrlMatcher.UrlMatcher m : c.snapshot().values()) {
                if (m instanceof AdUrlMatcher.CachingMatcher) {
                    ((AdUrlMatcher.CachingMatcher) m).cache.evictAll();
                }
            }
        }
    }

    @Override
    public void onMemoryPressure(@NonNull MemoryPressureMonitor.Level level, boolean forced) {
        trimCache(level, AdUrlMatcher.percentMatchers);
        trimCache(level, AdUrlMatcher.starMatchers);
    }
}

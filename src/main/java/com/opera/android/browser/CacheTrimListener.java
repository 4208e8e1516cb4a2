package com.opera.android.browser;

import androidx.annotation.NonNull;

import unnamed.MemoryWatcher;

// Releases cached matchers when memory runs low
public final class CacheTrimListener implements MemoryWatcher.Listener {
    public static void trimCache(
            @NonNull MemoryWatcher.Level level, @NonNull AdUrlMatcher.MatcherCache c) {
        // At CRITICAL every compiled matcher is dropped. At IMPORTANT only each matcher's
        // remembered results are cleared, and the compiled patterns stay.
        if (level.isAtLeast(MemoryWatcher.Level.CRITICAL)) {
            c.evictAll();
        }
        if (level.isAtLeast(MemoryWatcher.Level.IMPORTANT)) {
            for (AdUrlMatcher.UrlMatcher m : c.snapshot().values()) {
                if (m instanceof AdUrlMatcher.CachingMatcher) {
                    ((AdUrlMatcher.CachingMatcher) m).cache.evictAll();
                }
            }
        }
    }

    @Override
    public void onTrimMemory(@NonNull MemoryWatcher.Level level, boolean tab) {
        trimCache(level, AdUrlMatcher.percentMatchers);
        trimCache(level, AdUrlMatcher.starMatchers);
    }
}

package com.opera.android.bream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the engine's manager (the engine is not shipped, see {@link Bream}): the remote
 * feature entries the engine delivers, its settings flags and its testing category. Until
 * something delivers them, there is no current feature, no testing category and the flags are
 * those of {@link Bream}'s configuration.
 */
public final class BreamManager {
    private static final BreamManager instance = new BreamManager();

    @NonNull
    public final FeatureStore features = new FeatureStore();
    @Nullable
    public volatile String testingCategory;
    @Nullable
    private Settings settings;

    @NonNull
    public static BreamManager getInstance() {
        return instance;
    }

    /** Reads the engine's settings on first use. */
    public synchronized void ensureLoaded() {
        if (settings == null) {
            settings = new Settings(Bream.get().getConfig());
        }
    }

    @NonNull
    public Settings getSettings() {
        ensureLoaded();
        return settings;
    }

    @Nullable
    public String getTestingCategory() {
        return testingCategory;
    }

    /** The engine's settings flags. */
    public static final class Settings {
        @NonNull
        public final Bream.Config config;

        public Settings(@NonNull Bream.Config config) {
            this.config = config;
        }

        public boolean hasFlag(int flag) {
            return config.isFlagSet(flag);
        }
    }

    /** One remote feature: whether it is on, and its parameters. */
    public static final class Entry {
        public final boolean enabled;
        @NonNull
        public final Map<String, String> params;

        public Entry(boolean enabled, @NonNull Map<String, String> params) {
            this.enabled = enabled;
            this.params = params;
        }
    }

    /** The remote features by id, and the one currently running. */
    public static final class FeatureStore {
        /** The entry of a feature that is not there. */
        public static final Entry NONE = new Entry(false, Collections.emptyMap());

        @NonNull
        public final Map<String, Entry> entries = new HashMap<>();
        @NonNull
        public final AtomicReference<Entry> current = new AtomicReference<>();

        @Nullable
        public synchronized String idOf(@NonNull Entry entry) {
            for (Map.Entry<String, Entry> e : entries.entrySet()) {
                if (e.getValue() == entry) {
                    return e.getKey();
                }
            }
            return null;
        }
    }
}

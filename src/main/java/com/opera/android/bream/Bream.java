package com.opera.android.bream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the Bream engine, which this build does not ship. It holds the engine state the app reads: the
 * splash level, the hash of the loaded model and the configuration flags. No engine loads content here, so until
 * something sets them the app sees an engine with no model, no splash level and no flags set.
 */
public final class Bream {
    private static final Bream instance = new Bream();

    @NonNull
    public final Config config = new Config();
    @Nullable
    public volatile String splashLevel;
    @Nullable
    public volatile String modelHash;

    @NonNull
    public static Bream getInstance() {
        return instance;
    }

    @NonNull
    public static Bream get() {
        return instance;
    }

    @Nullable
    public String getSplashLevel() {
        return splashLevel;
    }

    @Nullable
    public String getModelHash() {
        return modelHash;
    }

    @NonNull
    public Config getConfig() {
        return config;
    }

    /** The engine's configuration flags, a bit set. */
    public static final class Config {
        public volatile int flags;

        public boolean isFlagSet(int flag) {
            return (flags & flag) == flag;
        }
    }
}

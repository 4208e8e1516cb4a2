package com.opera.android.turbo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the one compression proxy of the process.
 */
public final class TurboProxyProvider {
    private static final TurboProxyProvider INSTANCE = new TurboProxyProvider();

    @Nullable
    public TurboProxy turboProxy = new TurboProxy();

    @NonNull
    public static TurboProxyProvider getInstance() {
        return INSTANCE;
    }
}

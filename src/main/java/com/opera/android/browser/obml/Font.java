package com.opera.android.browser.obml;

import androidx.annotation.Nullable;

/**
 * Stand-in for the native OBML engine's font list (the engine is not part of this build). The engine
 * names the face it renders pages in once its font data is computed; without the engine no face is
 * known, so the default face is null and the stats record it as absent.
 */
public final class Font {
    @Nullable
    private static volatile String defaultFace;

    private Font() {
    }

    @Nullable
    public static String getDefaultFace() {
        return defaultFace;
    }
}

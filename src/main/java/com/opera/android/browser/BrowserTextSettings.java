package com.opera.android.browser;

/**
 * The page text size (BrowserFontSettings) as the five steps native article views use: level 1 to 5
 * stand for 0.8, 1.0, 1.2, 1.4 and 1.6 times the normal size.
 */
public final class BrowserTextSettings {
    private BrowserTextSettings() {
    }

    /** The step nearest to the page text scale. */
    public static int getTextSizeLevel() {
        int level = Math.round((BrowserFontSettings.getTextScale() - 0.8F) / 0.2F) + 1;
        return Math.max(1, Math.min(5, level));
    }

    public static int getTextSize() {
        return getTextSizeLevel();
    }

    /** The page text scale itself, 1.0 being the normal size. */
    public static float getBaseScale() {
        return BrowserFontSettings.getTextScale();
    }
}

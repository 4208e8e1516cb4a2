package com.opera.android.browser;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import unnamed.TextSizeChangedEvent;

/**
 * The text size of web pages as a scale of the page's own size, 1.0 being unchanged. Tabs apply
 * it as the WebView text zoom; a change is posted as a TextSizeChangedEvent.
 */
public final class BrowserFontSettings {
    public static final float MIN_SCALE = 0.5F;
    public static final float MAX_SCALE = 2.0F;
    static final String PREFS = "browser_font";
    static final String KEY_SCALE = "text_scale";

    private BrowserFontSettings() {
    }

    @NonNull
    private static SharedPreferences prefs() {
        return App.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static float getTextScale() {
        return prefs().getFloat(KEY_SCALE, 1.0F);
    }

    /** Stores the scale, limited to MIN_SCALE..MAX_SCALE, and tells the tabs when it changed. */
    public static void setTextScale(float scale) {
        float clamped = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        if (clamped == getTextScale()) {
            return;
        }
        prefs().edit().putFloat(KEY_SCALE, clamped).apply();
        EventDispatcher2.post(new TextSizeChangedEvent());
    }
}

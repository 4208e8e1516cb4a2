package com.opera.android;

import androidx.annotation.NonNull;

import java.util.Random;
import java.util.UUID;

import unnamed.PrefFile;

/**
 * Process-wide values: one random source, and the app's own id, made once per install and kept in
 * the general preferences.
 */
public final class AppGlobals {
    @NonNull
    public static final Random random = new Random();

    @NonNull
    public static final Lazy<String> uniqueId = new Lazy<String>() {
        @Override
        public String create() {
            PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.GENERAL);
            String id = prefs.getString("app_unique_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
                editor.putString("app_unique_id", id);
                editor.apply();
            }
            return id;
        }
    };

    private AppGlobals() {
    }
}

package com.opera.android.browser.obml;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.NativeLoader;

/**
 * Stand-in for the app's native core library ("Reksio"), which is not available here: it keeps the
 * install's ids in the app's preferences, reports the device locale, and holds the values the native
 * side would publish (none until set). Loading it only releases the load signal.
 */
public final class Reksio {
    public static final Reksio instance = new Reksio();
    /** The same object as {@link #instance}, under the names some callers use. */
    public static final Reksio kind = instance;
    public static final Reksio current = instance;

    @NonNull
    public final NativeLoader.LoadSignal loader = new NativeLoader.LoadSignal();

    private Reksio() {
    }

    /** Values the native side publishes by name, e.g. the server time offset "TimeDeltaH"/"TimeDeltaL". */
    public static final class Native {
        private static final Map<String, Integer> values = new ConcurrentHashMap<>();

        private Native() {
        }

        public static int getInt(@NonNull String name) {
            Integer value = values.get(name);
            return value != null ? value : 0;
        }

        public static void setInt(@NonNull String name, int value) {
            values.put(name, value);
        }
    }

    public static void ensureLoaded() {
        instance.loader.latch.countDown();
    }

    @NonNull
    private static synchronized String id(@NonNull String key) {
        SharedPreferences prefs = App.appContext.getSharedPreferences("reksio", Context.MODE_PRIVATE);
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }

    /** The id of this install, made on first use and kept. */
    @NonNull
    public String getOperaId() {
        return id("opera_id");
    }

    @NonNull
    public String getOpid() {
        return getOperaId();
    }

    /** The id the stats server knows this client by, kept apart from the install id. */
    @NonNull
    public String getClientId() {
        return id("client_id");
    }

    /** SHA-256 of the install id, in hex, for requests that must not carry the id itself. */
    @NonNull
    public String getHashedOperaId() {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(getOperaId().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) hex.append(String.format(Locale.US, "%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @NonNull
    public String getCountry() {
        return Locale.getDefault().getCountry();
    }
}

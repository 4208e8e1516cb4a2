/*
 * A SharedPreferences that forwards reads and listener calls to a delegate. Its editor records
 * each change in a per-editor map of pending values alongside the delegate editor. apply and
 * commit can use that map to skip a write when the stored values already match, and they choose
 * between the delegate's apply and commit by API level, by whether the call is on the main thread,
 * and by whether the name is in multidexKeys. Static state holds a set of excluded names, a
 * concurrent map of instances, and a sentinel for removals.
 */
package com.opera.android;

import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j$.util.DesugarCollections;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Set;

import unnamed.ModelMarker;
import unnamed.ThreadUtils;

@ModelMarker
final class SharedPreferencesWrapper implements SharedPreferences {
    @NonNull
    public static final Object placeholder = null;
    /**
     * True below API 26; on those versions apply and commit first check for real changes.
     */
    public static final boolean isPreApi26;
    @NonNull
    public static final Set<String> multidexKeys = Collections.singleton("multidex.version");
    /**
     * multidex.version plus a fixed list of names, wrapped as an unmodifiable set.
     */
    @NonNull
    public static final Set<String> excludedPrefNames;
    /**
     * A ConcurrentHashMap, so it can be read and written from several threads.
     */
    @NonNull
    public static final Map<String, SharedPreferencesWrapper> instances;
    /**
     * Identity sentinel that remove stores. hasPendingChanges treats it like a null value: the
     * change is pending only while the key still exists.
     */
    @NonNull
    public static final Object deletedMarker;
    @NonNull
    public final SharedPreferences delegate;
    @NonNull
    public final String name;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean atLeastApi26 = false;
        if (sdkInt >= 26) {
            atLeastApi26 = true;
        }
        isPreApi26 = !atLeastApi26;
        HashSet excludedNames = new HashSet();
        excludedNames.addAll(Arrays.asList("mipush", "mipush_extra", "ExperimentationConfiguration.AK_PREFERENCES", "com.facebook.sdk.USER_SETTINGS", "com.amazon.device.ads.dtb.preferences", "com.google.firebase.auth.internal.ProcessDeathHelper"));
        excludedNames.addAll(multidexKeys);
        excludedPrefNames = DesugarCollections.unmodifiableSet(excludedNames);
        instances = new ConcurrentHashMap<>();
        deletedMarker = new Object();
    }

    public SharedPreferencesWrapper(@NonNull SharedPreferences sharedPreferences, @NonNull String name) {
        this.delegate = sharedPreferences;
        this.name = name;
    }

    @Override // android.content.SharedPreferences
    public final boolean contains(String key) {
        return this.delegate.contains(key);
    }

    @Override // android.content.SharedPreferences
    public final SharedPreferences.Editor edit() {
        // Each call wraps a fresh delegate editor, so pending changes are never shared between
        // editors.
        return new EditorWrapper(this.delegate.edit());
    }

    @Override // android.content.SharedPreferences
    public final Map<String, ?> getAll() {
        return this.delegate.getAll();
    }

    @Override // android.content.SharedPreferences
    public final boolean getBoolean(String key, boolean defValue) {
        return this.delegate.getBoolean(key, defValue);
    }

    @Override // android.content.SharedPreferences
    public final float getFloat(String key, float defValue) {
        return this.delegate.getFloat(key, defValue);
    }

    @Override // android.content.SharedPreferences
    public final int getInt(String key, int defValue) {
        return this.delegate.getInt(key, defValue);
    }

    @Override // android.content.SharedPreferences
    public final long getLong(String key, long defValue) {
        return this.delegate.getLong(key, defValue);
    }

    @Override // android.content.SharedPreferences
    @Nullable
    public final String getString(String key, @Nullable String defValue) {
        return this.delegate.getString(key, defValue);
    }

    @Override // android.content.SharedPreferences
    @Nullable
    public final Set<String> getStringSet(String key, @Nullable Set<String> set) {
        return this.delegate.getStringSet(key, set);
    }

    @Override // android.content.SharedPreferences
    public final void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.delegate.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override // android.content.SharedPreferences
    public final void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.delegate.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    public final class EditorWrapper implements SharedPreferences.Editor {
        /**
         * Set by clear and reset to false by apply and commit.
         */
        public boolean cleared;
        @NonNull
        public final SharedPreferences.Editor delegate;
        /**
         * Guards pendingChanges and cleared. Java monitors are reentrant, so apply and commit can
         * call hasPendingChanges while holding it.
         */
        @NonNull
        public final Object lock = new Object();
        /**
         * Last value per key; a repeated put or remove for the same key overwrites the earlier
         * entry.
         */
        @NonNull
        public final HashMap<String, Object> pendingChanges = new HashMap<>();

        public EditorWrapper(@NonNull SharedPreferences.Editor editor) {
            this.delegate = editor;
        }

        /**
         * Compares pending changes with the full stored map. If getAll throws or returns null, it
         * assumes a change. A clear counts as a change only while stored data exists. A put is
         * pending when the key is missing or the stored value is not equal, so putInt of 5 over a
         * stored 5 is not pending but over a stored 4 is. A removal is pending while the key
         * exists. No entries and no clear gives false.
         */
        public final boolean hasPendingChanges() {
            Map<String, ?> map;
            try {
                map = SharedPreferencesWrapper.this.delegate.getAll();
            } catch (RuntimeException ignored) {
                map = null;
            }
            if (map == null) {
                return true;
            }
            synchronized (this.lock) {
                if (!this.cleared || map.isEmpty()) {
                    for (Map.Entry<String, Object> entry : this.pendingChanges.entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        if (value == SharedPreferencesWrapper.deletedMarker || value == null) {
                            if (!map.containsKey(key)) {
                                continue;
                            }
                        } else if (map.containsKey(key)) {
                            Object storedValue = map.get(key);
                            // Uses equals, so a boxed Integer 5 matches a stored 5, and a copied
                            // string set matches an equal stored set.
                            if (storedValue != null && storedValue.equals(value)) {
                                continue;
                            }
                        }
                        return true;
                    }
                    return false;
                }
                return true;
            }
        }

        @Override // android.content.SharedPreferences.Editor
        public final void apply() {
            boolean shouldWrite;
            synchronized (this.lock) {
                if (SharedPreferencesWrapper.isPreApi26) {
                    shouldWrite = hasPendingChanges();
                } else {
                    shouldWrite = true;
                }
                this.pendingChanges.clear();
                this.cleared = false;
            }
            if (shouldWrite) {
                if (!ThreadUtils.isMainThread() && SharedPreferencesWrapper.isPreApi26) {
                    String prefsName = SharedPreferencesWrapper.this.name;
                    this.delegate.commit();
                    return;
                }
                this.delegate.apply();
            }
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor clear() {
            // Only marks the flag and forwards; stored values stay until apply or commit.
            synchronized (this.lock) {
                this.cleared = true;
                this.delegate.clear();
            }
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final boolean commit() {
            boolean shouldWrite;
            boolean isMainThread = ThreadUtils.isMainThread();
            boolean contains = SharedPreferencesWrapper.multidexKeys.contains(SharedPreferencesWrapper.this.name);
            synchronized (this.lock) {
                if (SharedPreferencesWrapper.isPreApi26 || (isMainThread && contains)) {
                    shouldWrite = hasPendingChanges();
                } else {
                    shouldWrite = true;
                }
                this.pendingChanges.clear();
                this.cleared = false;
            }
            if (shouldWrite) {
                if (isMainThread && !contains) {
                    this.delegate.apply();
                    return true;
                }
                String prefsName = SharedPreferencesWrapper.this.name;
                return this.delegate.commit();
            }
            return true;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putBoolean(String key, boolean value) {
            // Each put records the value and forwards it under the lock, so the pending map and
            // the delegate editor stay in step.
            synchronized (this.lock) {
                this.pendingChanges.put(key, Boolean.valueOf(value));
                this.delegate.putBoolean(key, value);
            }
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putFloat(String key, float value) {
            synchronized (this.lock) {
                this.pendingChanges.put(key, Float.valueOf(value));
                this.delegate.putFloat(key, value);
            }
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putInt(String key, int value) {
            synchronized (this.lock) {
                this.pendingChanges.put(key, Integer.valueOf(value));
                this.delegate.putInt(key, value);
            }
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putLong(String key, long value) {
            synchronized (this.lock) {
                this.pendingChanges.put(key, Long.valueOf(value));
                this.delegate.putLong(key, value);
            }
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putString(String key, @Nullable String value) {
            synchronized (this.lock) {
                this.pendingChanges.put(key, value);
                this.delegate.putString(key, value);
            }
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putStringSet(String key, @Nullable Set<String> values) {
            synchronized (this.lock) {
                HashMap<String, Object> changes = this.pendingChanges;
                HashSet copy = null;
                if (values != null) {
                    // A copy is stored so later changes to the caller's set do not alter the
                    // comparison in hasPendingChanges; null is stored as null.
                    copy = new HashSet(values);
                }
                changes.put(key, copy);
                this.delegate.putStringSet(key, values);
            }
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor remove(String key) {
            synchronized (this.lock) {
                // The sentinel marks a removal as distinct from a recorded value.
                this.pendingChanges.put(key, SharedPreferencesWrapper.deletedMarker);
                this.delegate.remove(key);
            }
            return this;
        }
    }
}

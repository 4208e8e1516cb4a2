package com.opera.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Test helper: MMKV's native library doesn't load on the JVM, so each MMKV keeps its values in a map. */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, MMKV> instances = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();
    @RealObject
    private MMKV self;

    @Resetter
    public static void reset() {
        instances.clear();
    }

    @Implementation
    protected static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV mmkvWithID(String id) {
        return instances.computeIfAbsent(id, k -> ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 1L)));
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String key, T defValue) {
        Object v = values.get(key);
        return v == null ? defValue : (T) v;
    }

    private SharedPreferences.Editor put(String key, Object value) {
        if (value == null) values.remove(key); else values.put(key, value);
        return self;
    }

    @Implementation protected String getString(String key, String defValue) { return get(key, defValue); }
    @Implementation protected Set<String> getStringSet(String key, Set<String> defValues) { return get(key, defValues); }
    @Implementation protected int getInt(String key, int defValue) { return get(key, defValue); }
    @Implementation protected long getLong(String key, long defValue) { return get(key, defValue); }
    @Implementation protected float getFloat(String key, float defValue) { return get(key, defValue); }
    /** As MMKV, which reads a boolean from whatever the key holds: a number other than 0, or other value, is true. */
    @Implementation protected boolean getBoolean(String key, boolean defValue) {
        Object v = values.get(key);
        return v == null || v instanceof Boolean ? get(key, defValue) : !(v instanceof Number) || ((Number) v).longValue() != 0;
    }
    @Implementation protected SharedPreferences.Editor putString(String key, String value) { return put(key, value); }
    @Implementation protected SharedPreferences.Editor putStringSet(String key, Set<String> value) { return put(key, value == null ? null : new HashSet<>(value)); }
    @Implementation protected SharedPreferences.Editor putInt(String key, int value) { return put(key, value); }
    @Implementation protected SharedPreferences.Editor putLong(String key, long value) { return put(key, value); }
    @Implementation protected SharedPreferences.Editor putFloat(String key, float value) { return put(key, value); }
    @Implementation protected SharedPreferences.Editor putBoolean(String key, boolean value) { return put(key, value); }
    @Implementation protected SharedPreferences.Editor remove(String key) { return put(key, null); }
    @Implementation protected void removeValueForKey(String key) { values.remove(key); }
    @Implementation protected SharedPreferences.Editor clear() { values.clear(); return self; }
    @Implementation protected boolean commit() { return true; }
    @Implementation protected void apply() { }
    @Implementation protected boolean contains(String key) { return values.containsKey(key); }
    @Implementation protected boolean containsKey(String key) { return values.containsKey(key); }
    @Implementation protected String[] allKeys() { return values.keySet().toArray(new String[0]); }
    @Implementation protected SharedPreferences.Editor edit() { return self; }
}

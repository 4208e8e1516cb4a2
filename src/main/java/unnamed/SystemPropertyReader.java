package unnamed;

import java.lang.reflect.Method;

/** Reads Android system properties (android.os.SystemProperties), with a default when unset or unreadable. */
public final class SystemPropertyReader {
    private SystemPropertyReader() {
    }

    public static String get(String key, String defaultValue) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, defaultValue);
            return value instanceof String ? (String) value : defaultValue;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return defaultValue;
        }
    }
}

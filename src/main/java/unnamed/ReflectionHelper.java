package unnamed;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

/**
 * Finds a method by name and parameter types on a class or its superclasses, made accessible.
 */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    @NonNull
    public static Method getMethod(@NonNull Class<?> type, @NonNull String name, @NonNull Class<?>... parameterTypes) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // try the superclass
            }
        }
        throw new ReflectionException("Method " + name + " not found on " + type, new NoSuchMethodException(name));
    }
}

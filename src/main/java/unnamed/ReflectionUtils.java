package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads fields and calls methods by name, for framework and library internals that have no public
 * API. Calls given throwOnFailure false answer null when the class, member or call fails.
 */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    @Nullable
    private static Field findField(@NonNull Class<?> type, @NonNull String name, boolean searchSuperclasses)
            throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = searchSuperclasses ? c.getSuperclass() : null) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                if (!searchSuperclasses) {
                    throw e;
                }
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The value of a static field of the class, or null when it cannot be read. */
    @Nullable
    public static Object getStaticField(@NonNull Class<?> type, @NonNull String name, boolean searchSuperclasses) {
        try {
            return findField(type, name, searchSuperclasses).get(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** The value of a field of the object, or null when it cannot be read. */
    @Nullable
    public static Object getFieldValue(@NonNull Object target, @NonNull String name, boolean searchSuperclasses) {
        try {
            return findField(target.getClass(), name, searchSuperclasses).get(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Calls a method of the object; parameterTypes null means a method without parameters. */
    @Nullable
    public static Object invoke(@NonNull Object target, @NonNull String name, @Nullable Class<?>[] parameterTypes,
            @Nullable Object[] args) {
        try {
            Method method = target.getClass().getMethod(name, parameterTypes == null ? new Class<?>[0] : parameterTypes);
            method.setAccessible(true);
            return method.invoke(target, args == null ? new Object[0] : args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot call " + name, e);
        }
    }

    /** Calls a static method of the named class. */
    @Nullable
    public static Object callMethod(boolean throwOnFailure, @NonNull String className, @NonNull String name,
            @Nullable Class<?>[] parameterTypes, @Nullable Object... args) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(name,
                    parameterTypes == null ? new Class<?>[0] : parameterTypes);
            method.setAccessible(true);
            return method.invoke(null, args == null ? new Object[0] : args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            if (throwOnFailure) {
                throw new IllegalStateException("Cannot call " + className + "." + name, e);
            }
            return null;
        }
    }

    /** Calls a static method without parameters of the named class. */
    @Nullable
    public static Object invokeStatic(boolean throwOnFailure, @NonNull String className, @NonNull String name,
            @Nullable Object[] args) {
        return callMethod(throwOnFailure, className, name, null, args);
    }

    @Nullable
    public static Object invokeStaticMethod(boolean throwOnFailure, @NonNull String className, @NonNull String name,
            @Nullable Object[] args) {
        return invokeStatic(throwOnFailure, className, name, args);
    }
}

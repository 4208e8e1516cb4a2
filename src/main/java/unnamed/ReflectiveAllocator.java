/*
 * Gson UnsafeAllocator that creates instances by reflectively invoking the stored method on the
 * stored receiver, with the class as its only argument. It does so only after
 * InstantiabilityChecker finds no problem with the class.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectiveAllocator extends com.google.gson.internal.UnsafeAllocator {
    public final Method method;
    public final Object newInstanceMethod;

    public ReflectiveAllocator(Method method, Object newInstanceMethod) {
        this.method = method;
        this.newInstanceMethod = newInstanceMethod;
    }

    @Override
    public final <T> T newInstance(Class<T> cls) throws Exception {
        // A non-null problem string means the type cannot be instantiated; it is reported in an
        // AssertionError instead.
        String problem = InstantiabilityChecker.checkInstantiable(cls);
        if (problem == null) {
            Method method = this.method;
            Object receiver = this.newInstanceMethod;
            Object[] args = new Object[1];
            args[0] = cls;
            return (T) method.invoke(receiver, args);
        }
        throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(problem));
    }
}

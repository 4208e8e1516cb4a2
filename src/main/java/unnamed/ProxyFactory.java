/*
 * Builds dynamic proxies for an interface and forwards their calls to a WebMessageListenerAdapter
 * through reflection. createProxy returns null when no handler is given; otherwise it creates a
 * proxy, in this class's loader, that implements only the given interface. The invocation handler
 * looks the called method up again on the interface class as loaded by the adapter's loader, so a
 * proxy whose interface came from another loader can still reach the adapter.
 */
package unnamed;

import androidx.webkit.internal.WebMessageListenerAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ProxyFactory {
    @Nullable
    public static <T> T createProxy(
            @NonNull final Class<T> interfaceClass,
            @Nullable final InvocationHandler handler) {
        // Class.cast adds a runtime type check on top of the unchecked proxy result.
        return handler == null ? null : interfaceClass.cast(
                Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(),
                        new Class[] {interfaceClass}, handler));
    }

    /** Delegates method dispatches to an object. */
    public static final class DelegatingInvocationHandler implements InvocationHandler {
        @NonNull
        public final WebMessageListenerAdapter target;

        public DelegatingInvocationHandler(@NonNull final WebMessageListenerAdapter target) {
            this.target = target;
        }

        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            WebMessageListenerAdapter target = this.target;
            ClassLoader listenerClassLoader =
                    WebMessageListenerAdapter.class.getClassLoader();
            try {
                // The declaring class is loaded and initialised through the adapter's loader, and
                // the method is matched by name and parameter types. getDeclaredMethod finds only
                // methods declared directly on that class.
                return Class
                               .forName(method.getDeclaringClass().getName(), true, listenerClassLoader)
                               .getDeclaredMethod(
                                       method.getName(), method.getParameterTypes())
                               .invoke(target, args);
            } catch (InvocationTargetException e) {
                // Unwraps the exception so callers see the one the adapter threw, not the
                // reflection wrapper.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                // Lookup and access failures, such as a missing class or method, become a
                // RuntimeException that names the method.
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
}

/*
 * A coroutine exception handler that, on API 26 and 27 only, looks up
 * Thread.getUncaughtExceptionPreHandler by reflection, caches the outcome in a volatile field, and
 * passes each exception to the handler that method returns. The object itself marks the lookup as
 * not yet done, so a failed lookup, cached as null, is not retried. On other API levels, or when
 * no pre-handler is returned, the exception is not handled here.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds "this" until the reflective lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context holding this
        // element find it as its exception handler.
        super(CoroutineExceptionHandler.Key);
    }

    // On API 26-27, forwards the exception to the platform's uncaught-exception pre-handler.
    @Override
    public void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        int sdk = Build.VERSION.SDK_INT;
        if (26 <= sdk && sdk < 28) {
            Object cached = this._preHandler;
            Method preHandlerGetter;
            if (cached != this) {
                preHandlerGetter = (Method) cached;
            } else {
                try {
                    preHandlerGetter = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", (Class<?>[]) null);
                    // The method is used only when public and static, since it is invoked with a
                    // null receiver; otherwise it is treated as absent.
                    if (!Modifier.isPublic(preHandlerGetter.getModifiers()) || !Modifier.isStatic(preHandlerGetter.getModifiers())) {
                        preHandlerGetter = null;
                    }
                } catch (Throwable unused) {
                    preHandlerGetter = null;
                }
                this._preHandler = preHandlerGetter;
            }

            Object preHandler;
            if (preHandlerGetter != null) {
                try {
                    preHandler = preHandlerGetter.invoke(null, (Object[]) null);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // A failure while invoking the getter is rethrown wrapped, unlike a failed
                    // lookup, which is cached quietly as null.
                    throw new IllegalStateException(e);
                }
            } else {
                preHandler = null;
            }

            // A non-null result that is not an UncaughtExceptionHandler is ignored just like null.
            Thread.UncaughtExceptionHandler handler = preHandler instanceof Thread.UncaughtExceptionHandler ? ((Thread.UncaughtExceptionHandler) preHandler) : null;
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}

/*
 * Loads the WebView support-library provider factory through reflection, using the WebView
 * implementation's own class loader, and exposes it lazily. The nested holders use the
 * initialization-on-demand idiom: the factory is built the first time ProviderFactoryHolder is
 * touched, and ConverterHolder reads that factory when it is first accessed.
 * loadProviderFactoryHandler finds the class loader, looks up the glue class by name with
 * initialize set to false, and calls its static factory method to get an InvocationHandler.
 * createProviderFactory then wraps that handler in a proxy of the boundary interface.
 */
package unnamed;

import android.os.Build;
import android.webkit.WebView;

import androidx.webkit.internal.ApiHelperForP;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public final class WebViewProviderLoader {

    public static final class ProviderFactoryHolder {

        public static final WebViewProviderFactory providerFactory = createProviderFactory();

        // Falls back to a stand-in factory when the WebView glue class is missing.
        private static WebViewProviderFactory createProviderFactory() {
            InvocationHandler handler;
            try {
                handler = loadProviderFactoryHandler();
            } catch (IllegalAccessException e) {
                // Reflection failures other than a missing class are rethrown unchecked, which
                // makes the holder's static initializer fail. A failed static initializer leaves
                // the holder unusable for the rest of the process.
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (ClassNotFoundException e) {
                return new MathUtil();
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            WebViewProviderFactoryBoundaryInterface boundaryFactory = ProxyFactory.createProxy(
                    WebViewProviderFactoryBoundaryInterface.class, handler);
            return new BoundaryProviderFactory(boundaryFactory);
        }
    }

    public static final class ConverterHolder {
        public static final ConverterWrapper webkitConverter =
                new ConverterWrapper(ProviderFactoryHolder.providerFactory.getWebkitToCompatConverter(), 2);
    }

    public static InvocationHandler loadProviderFactoryHandler() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, ClassNotFoundException {
        ClassLoader factoryLoader;
        // From API 28 the WebView class loader is available directly. Older releases reach it
        // through the non-public static WebView.getFactory, and the class loader of the object it
        // returns is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            factoryLoader = ApiHelperForP.getWebViewClassLoader();
        } else {
            Method getFactoryMethod;
            try {
                getFactoryMethod = WebView.class.getDeclaredMethod("getFactory");
                getFactoryMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            Object webViewFactory;
            try {
                webViewFactory = getFactoryMethod.invoke(null);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            }
            catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            factoryLoader = webViewFactory.getClass().getClassLoader();
        }

        Class<?> factoryHandlerClass = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, factoryLoader);
        Method createProviderFactoryMethod = factoryHandlerClass.getDeclaredMethod("createWebViewProviderFactory");
        return (InvocationHandler) createProviderFactoryMethod.invoke(null);
    }
}

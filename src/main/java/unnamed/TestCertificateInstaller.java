/*
 * Finds a class by name, first with a com.android. prefix and then as given, through the thread's
 * context class loader. If that fails, it uses the class loader of an installed package's context.
 * It then binds the class's two certificate methods by reflection. Failing to find the class or
 * either method ends in InstallException.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.lang.reflect.Method;

public final class TestCertificateInstaller {
    @NonNull
    public final Method addRootCertMethod;
    @NonNull
    public final Method clearRootCertsMethod;

    public TestCertificateInstaller(@NonNull String class_name) throws InstallException {
        String[] names = new String[]{"com.android.".concat(class_name), class_name};

        Class clazz = null;
        for (String className : names) {
            try {
                // A null context class loader raises NullPointerException, which is caught like a
                // missing class, so the next name or the fallback is tried.
                clazz = Thread.currentThread().getContextClassLoader().loadClass(className);
                break;
            } catch (NullPointerException | ClassNotFoundException ignored) {
            }
        }

        // Fall back to the class loader of the installed package
        if (clazz == null) {
            PackageInfo info = PackageUtils.findPackageInfo(App.appContext);
            if (info == null) {
                throw new InstallException();
            }

            try {
                // The initial application is fetched reflectively. A result that is not an
                // Application ends in InstallException through the ClassCastException catch.
                Application ourApplication = (Application) ReflectionUtils.invokeStatic(false, "android.app.AppGlobals", "getInitialApplication", null);
                // CONTEXT_INCLUDE_CODE is what lets this context's class loader load the package's
                // classes.
                Context context = ourApplication.createPackageContext(info.packageName, Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
                for (String secondaryClassName : names) {
                    try {
                        clazz = context.getClassLoader().loadClass(secondaryClassName);
                        break;
                    } catch (ClassNotFoundException ignored) {
                    }
                }
            } catch (PackageManager.NameNotFoundException | ClassCastException e) {
                throw new InstallException(e);
            }
            if (clazz == null) {
                throw new InstallException();
            }
        }

        try {
            Method addRootCertMethod = clazz.getDeclaredMethod("addTestRootCertificate", byte[].class);
            // setAccessible lets non-public methods be invoked later.
            addRootCertMethod.setAccessible(true);
            this.addRootCertMethod = addRootCertMethod;
        } catch (NoSuchMethodException e) {
            throw new InstallException(e);
        }

        try {
            Method clearRootCertsMethod = clazz.getDeclaredMethod("clearTestRootCertificates");
            clearRootCertsMethod.setAccessible(true);
            this.clearRootCertsMethod = clearRootCertsMethod;
        } catch (NoSuchMethodException e) {
            throw new InstallException(e);
        }
    }
}

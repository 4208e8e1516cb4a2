/*
 * Looks up, once when the class loads, a pair of add and remove methods on android.app.QueuedWork
 * that take a Runnable, and keeps them accessible in static fields. Above API 25 (N_MR1), the
 * addFinisher/removeFinisher pair is tried before add/remove; older versions try only add/remove.
 * If no pair resolves, the problem is reported and both fields end up null.
 */
package unnamed;

import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class QueuedWorkReflection {
    @NonNull
    public static final ConcurrentLinkedQueue<Runnable> pendingWork = new ConcurrentLinkedQueue<>();
    @Nullable
    public static Method addMethod;
    @Nullable
    public static Method removeMethod;

    static {
        try {
            Class cls = Class.forName("android.app.QueuedWork");
            Pair pair = new Pair("add", "remove");
            for (Pair methodNames : Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 ? Arrays.asList(new Pair[]{new Pair("addFinisher", "removeFinisher"), pair}) : Collections.singletonList(pair)) {
                try {
                    Method add = cls.getDeclaredMethod((String) methodNames.first, new Class[]{Runnable.class});
                    addMethod = add;
                    add.setAccessible(true);
                    Method remove = cls.getDeclaredMethod((String) methodNames.second, new Class[]{Runnable.class});
                    removeMethod = remove;
                    remove.setAccessible(true);
                    break;
                } catch (NoSuchMethodException unused) {
                }
            }
            if (addMethod == null || removeMethod == null) {
                throw new LoggedException("Missing method");
            }
        } catch (Exception e) {
            // Every failure ends here, including a missing class or the Missing method exception,
            // and both fields are nulled. So the two fields are either both set or both null.
            ErrorReporter.report(e);
            addMethod = null;
            removeMethod = null;
        }
    }
}

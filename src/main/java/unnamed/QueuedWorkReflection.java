package unnamed;

import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Looks up the hidden android.app.QueuedWork methods that take a Runnable. Both fields are null
 * when the lookup fails.
 */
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
            // Above SDK 25, addFinisher/removeFinisher is tried before add/remove; the first pair
            // where both methods exist wins.
            for (Pair pair2 : Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 ? Arrays.asList(new Pair[]{new Pair("addFinisher", "removeFinisher"), pair}) : Collections.singletonList(pair)) {
                try {
                    Method declaredMethod = cls.getDeclaredMethod((String) pair2.first, new Class[]{Runnable.class});
                    addMethod = declaredMethod;
                    declaredMethod.setAccessible(true);
                    Method declaredMethod2 = cls.getDeclaredMethod((String) pair2.second, new Class[]{Runnable.class});
                    removeMethod = declaredMethod2;
                    declaredMethod2.setAccessible(true);
                    break;
                } catch (NoSuchMethodException unused) {
                }
            }
            // A missing method is reported and both fields are cleared, so callers see either both
            // methods or neither.
            if (addMethod == null || removeMethod == null) {
                throw new LoggedException("Missing method");
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            addMethod = null;
            removeMethod = null;
        }
    }
}

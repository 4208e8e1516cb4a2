/*
 * Hands out request codes from one process-wide atomic counter, so concurrent callers each get a
 * distinct value.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestCodes2 {
    public static @NonNull final AtomicInteger nextCode;
    public static @NonNull final SparseArray<String> names;

    static {
        nextCode = new AtomicInteger(1073741823);
        names = new SparseArray<String>(0);
    }

    public static int nextRequestCode(@Nullable String name) {
        Handler mainHandler = UiThread.handler;
        // getAndIncrement returns the value before incrementing, so the first call yields
        // 1073741823 and the next 1073741824.
        int v = nextCode.getAndIncrement();
        TextUtils.isEmpty(name);

        return v;
    }
}

// Stand-in for Amazon APS / DTB (aps-sdk, not served): runs a task and hands its result to a listener (b: deliver on the main thread, c: run in the background, d: in place).
package com.amazon.aps.shared.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApsAsyncUtil {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ApsAsyncUtil() {
    }

    public static void b(ApsReturnRunnable runnable, ApsExecutionListener listener) {
        Object[] result = run(runnable);
        new Handler(Looper.getMainLooper()).post(() -> listener.onExecutionCompleted((ApsResult) result[0], result[1]));
    }

    public static void c(ApsReturnRunnable runnable, ApsExecutionListener listener) {
        EXECUTOR.execute(() -> b(runnable, listener));
    }

    public static void d(ApsReturnRunnable runnable, ApsExecutionListener listener) {
        Object[] result = run(runnable);
        listener.onExecutionCompleted((ApsResult) result[0], result[1]);
    }

    private static Object[] run(ApsReturnRunnable runnable) {
        try {
            return new Object[] {ApsResult.SUCCESS, runnable.run()};
        } catch (RuntimeException e) {
            return new Object[] {ApsResult.FAILURE, null};
        }
    }

    public interface ApsReturnRunnable {
        Object run();
    }

    public interface ApsExecutionListener {
        void onExecutionCompleted(ApsResult result, Object value);
    }
}

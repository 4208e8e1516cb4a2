/*
 * Runs PendingRequests.fetch with the stored arguments on whatever executor calls it. Any
 * Throwable, Errors included, becomes a PendingResult with code -3, so the Future completes with a
 * result instead of an exception.
 */
package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Callable;

public final class FetchCallable2 implements Callable {
    public final String name;
    public final Context context;
    public final FontRequest params;
    public final int mode;

    public FetchCallable2(String name, Context context, FontRequest params, int mode) {
        this.name = name;
        this.context = context;
        this.params = params;
        this.mode = mode;
    }

    @Override
    public final Object call() throws Exception {
        PendingRequests.PendingResult result;
        try {
            result = PendingRequests.fetch(name, context, params, mode);
        } catch (Throwable ignored) {
            result = new PendingRequests.PendingResult(-3);
        }
        return result;
    }
}

/*
 * Defers a font load as a Callable: call hands the captured key, context, font request and index
 * unchanged to PendingRequests.load and returns its result, so the load can be submitted to an
 * executor.
 */
package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Callable;

public final class ContextTaskCallable implements Callable {
    public final String key;
    public final Context context;
    public final FontRequest loader;
    public final int index;

    public ContextTaskCallable(String key, Context context, FontRequest loader, int index) {
        this.key = key;
        this.context = context;
        this.loader = loader;
        this.index = index;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return PendingRequests.load(this.key, this.context, this.loader, this.index);
    }
}

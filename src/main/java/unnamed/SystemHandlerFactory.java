/*
 * Platform-backed TimeSource: real Android Handlers on the given looper wrapped in HandlerAdapter,
 * and SystemClock.elapsedRealtime, milliseconds since boot including sleep.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

public final class SystemHandlerFactory implements TimeSource {
    @Override
    public final HandlerAdapter createHandler(Looper looper, @Nullable Handler.Callback callback) {
        return new HandlerAdapter(new Handler(looper, callback));
    }

    @Override
    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;

/** The player's clock: elapsed time and handlers on a looper. */
public interface TimeSource {
    HandlerAdapter createHandler(Looper looper, @Nullable Handler.Callback callback);

    long elapsedRealtime();
}

package unnamed;

import android.os.Handler;

/** The handler that a TimeSource creates. */
public final class HandlerAdapter {
    public final Handler handler;

    public HandlerAdapter(Handler handler) {
        this.handler = handler;
    }
}

package unnamed;

import android.os.Looper;

/** Names the main thread for MainThreadMessage's wrong-thread message. */
public final class MainThreadGuard {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final Thread mainThread() {
            return Looper.getMainLooper().getThread();
        }
    }
}

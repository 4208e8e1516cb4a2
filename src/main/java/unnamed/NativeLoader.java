package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Loading of the native library.
 */
public final class NativeLoader {

    /**
     * Released once the native library is loaded; callers that need native code wait on the latch.
     */
    public static final class LoadSignal {
        public final CountDownLatch latch = new CountDownLatch(1);
    }
}

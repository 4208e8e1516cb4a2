package unnamed;

import java.util.concurrent.CountDownLatch;

public final class TaskUtils {

    // Holds a latch with a count of one.
    public static final class BlockingResult<TResult> {
        public BlockingResult() {
            // A single countDown releases every waiter.
            mLatch = new CountDownLatch(1);
        }

        public final CountDownLatch mLatch;
    }
}

package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Checks that a call runs on the kind of thread it needs, such as a blocking network read off the
 * main thread.
 */
public final class ThreadChecker {
    public static final Companion Companion = new Companion();

    public static final class Companion {

        /** A thread may block unless it is the main thread. */
        public final boolean isBlockingThread() {
            return !ThreadUtils.isMainThread();
        }

        /** Runs onWrongThread when check says that the current thread is not the kind needed. */
        public final void assertThread(Function0<Boolean> check, Function0<?> onWrongThread) {
            if (!check.invoke()) {
                onWrongThread.invoke();
            }
        }
    }
}

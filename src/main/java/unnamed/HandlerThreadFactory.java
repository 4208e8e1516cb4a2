package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadFactory implements Supplier {
    public final int threadId;

    public HandlerThreadFactory(int threadId) {
        this.threadId = threadId;
    }

    @Override
    public final Object get() {
        // Each call returns a new, unstarted thread named from the queueing prefix and threadId.
        return new HandlerThread(StringUtil.concat(threadId, "ExoPlayer:MediaCodecQueueingThread:"));
    }
}

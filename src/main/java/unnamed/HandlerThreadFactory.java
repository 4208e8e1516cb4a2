/*
 * Each get call creates a new HandlerThread that is not yet started, named with a fixed prefix and
 * threadId; for id 2 the name ends in ":2". Callers must start it.
 */
package unnamed;

import android.os.HandlerThread;

import com.google.common.base.Supplier;

public final class HandlerThreadFactory implements Supplier {
    public final int threadId;

    public HandlerThreadFactory(int threadId) {
        this.threadId = threadId;
    }

    @Override
    public final Object get() {
        return new HandlerThread(StringUtils.concat("ExoPlayer:MediaCodecQueueingThread:", String.valueOf(threadId)));
    }
}

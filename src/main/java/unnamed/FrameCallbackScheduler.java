/*
 * Drives per-frame listeners from the Choreographer. FrameLoop.doFrame runs every registered
 * listener, compacts the list, and posts the next frame callback only while listeners remain, so
 * the loop stops by itself once the list empties. callbacks and delayedCallbacks are state shared
 * across frames, and a null slot in callbacks is skipped until compaction when pendingRemoval is
 * set. The Choreographer wrapper is created lazily on the first frame that needs another post and
 * is reused afterwards.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

/**
 * Runs registered frame listeners on each {@link Choreographer} frame while any are registered.
 */
public final class FrameCallbackScheduler {
    /**
     * Maps a listener to an uptime-millisecond time that must have passed before it is called; the
     * entry is dropped once the listener first runs.
     */
    public final SimpleArrayMap<FrameListener, Long> delayedCallbacks = new SimpleArrayMap();
    public final ArrayList<FrameListener> callbacks = new ArrayList();
    public final FrameLoop frameState = new FrameLoop();
    public ChoreographerFrameScheduler choreographerCallback;
    public static final ThreadLocal<FrameCallbackScheduler> instances = new ThreadLocal();
    /**
     * When true, doFrame removes null slots from callbacks and then resets this flag.
     */
    public boolean pendingRemoval = false;

    public static abstract class FrameCallbackNode {
        public final FrameLoop host;

        public FrameCallbackNode(FrameLoop host) {
            this.host = host;
        }
    }

    public static final class ChoreographerFrameScheduler extends FrameCallbackNode  {
        public final Choreographer choreographer;
        public final Choreographer.FrameCallback frameCallback;

        public ChoreographerFrameScheduler(FrameLoop host) {
            super(host);
            choreographer = Choreographer.getInstance();
            frameCallback = new android.view.Choreographer.FrameCallback() {

                @Override
                public final void doFrame(long frameTimeNanos) {
                    ChoreographerFrameScheduler holder = ChoreographerFrameScheduler.this;
                    holder.host.doFrame(frameTimeNanos);
                }
            };
        }
    }

    public final class FrameLoop {

        final void doFrame(long frameTimeNanos) {

            // Listeners get uptime milliseconds, not the Choreographer's nanosecond frame time,
            // which is ignored here.
            long frameTimeMillis = SystemClock.uptimeMillis();
            FrameCallbackScheduler frameCallbackRunner = FrameCallbackScheduler.this;


            frameCallbackRunner.callbackFrames(frameTimeMillis);

            if (frameCallbackRunner.pendingRemoval) {
                ArrayList<FrameListener> callbacks = frameCallbackRunner.callbacks;
                // Walking backwards keeps the indices still to be checked valid as slots are
                // removed.
                for (int size = callbacks.size() - 1; size >= 0; --size) {
                    if (callbacks.get(size) == null) {
                        callbacks.remove(size);
                    }
                }
                frameCallbackRunner.pendingRemoval = false;
            }


            // Choreographer frame callbacks fire once per post, so posting again is what keeps the
            // loop running; with no listeners left nothing is posted and the loop ends.
            if (frameCallbackRunner.callbacks.size() > 0) {
                if (frameCallbackRunner.choreographerCallback == null) {
                    frameCallbackRunner.choreographerCallback = new FrameCallbackScheduler.ChoreographerFrameScheduler(
                        frameCallbackRunner.frameState);
                }
                FrameCallbackScheduler.ChoreographerFrameScheduler scheduler =
                    frameCallbackRunner.choreographerCallback;
                scheduler.choreographer.postFrameCallback(scheduler.frameCallback);
            }
        }
    }

    public interface FrameListener {
        boolean onFrame(long frameTimeMillis);
    }

    private void callbackFrames(long frameTimeMillis) {

        // The size is re-read on each pass, so listeners appended during the loop also run in this
        // frame.
        int i = 0;
        long now = SystemClock.uptimeMillis();

        while (i < callbacks.size()) {
            FrameListener callback = callbacks.get(i);
            if (callback != null) {
                Long delay = delayedCallbacks.get(callback);
                if (delay != null) {

                    // The test is strict: with a stored 1000, a frame at now 1000 skips the
                    // listener, and one at 1001 runs it and removes the entry.
                    if (delay < now) {
                        delayedCallbacks.remove(callback);
                        callback.onFrame(frameTimeMillis);
                    }


                } else {
                    callback.onFrame(frameTimeMillis);
                }
            }
            i += 1;
        }
    }

}

/*
 * A Runnable that holds a dropped-frame count and an elapsed time. When run, it reports both to
 * the listener of the owning dispatcher.
 */
package unnamed;

public final class DroppedFramesTask implements Runnable {
    public final EventDispatcher owner;
    public final int count;
    public final long elapsedMillis;

    public DroppedFramesTask(int count, long elapsedMillis, EventDispatcher owner) {
        this.owner = owner;
        this.count = count;
        this.elapsedMillis = elapsedMillis;
    }

    @Override
    public final void run() {
        int sdkInt = MediaUtil.sdkInt;
        this.owner.listener.onDroppedFrames(this.count, this.elapsedMillis);
    }
}

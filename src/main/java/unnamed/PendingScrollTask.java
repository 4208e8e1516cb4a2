/*
 * Task that sets an animated drawable's frame range from start to end. If the drawable has no
 * composition yet, it queues a copy of itself on the drawable to run later.
 */
package unnamed;

public final class PendingScrollTask implements AnimatedDrawable.PendingTask {
    public final AnimatedDrawable drawable;
    public final int start;
    public final int end;

    public PendingScrollTask(AnimatedDrawable drawable, int start, int end) {
        this.drawable = drawable;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void run() {
        AnimatedDrawable target = this.drawable;
        AnimationComposition composition = target.composition;
        int start = this.start;
        int end = this.end;
        if (composition == null) {
            target.pendingTasks.add(new PendingScrollTask(target, start, end));
        } else {
            // Adding 0.99 lets the end frame play in full; for example, end 10 sets the upper
            // bound to 10.99.
            target.animator.setFrameRange(start, end + 0.99f);
        }
    }
}

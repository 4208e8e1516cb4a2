package unnamed;

import com.opera.android.custom_views.RoundView;

/**
 * One step of a round view's progress animation: widens the arc and redraws, which schedules the next
 * step until the circle is full.
 */
public final class ViewTaskRunnable implements Runnable {
    /** Degrees that the arc grows by in each step. */
    private static final int STEP_DEGREES = 10;

    public final RoundView view;
    public final int kind;

    public ViewTaskRunnable(RoundView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.animationScheduled = false;
        view.sweepAngle += STEP_DEGREES;
        view.invalidate();
    }
}

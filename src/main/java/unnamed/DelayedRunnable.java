package unnamed;

/**
 * A posted task whose kind selects what it does with its target.
 * Kind 9 (ActionBarHolder): shows the comment hint.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ((ActionBarHolder) target).setCommentHintVisible(true);
        }
    }
}

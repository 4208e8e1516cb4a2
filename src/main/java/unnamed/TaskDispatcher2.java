package unnamed;

/**
 * A repeated check. Kind 1 (OfflineTipBar): the tip bar decides again whether to show, so it comes
 * back once its waiting time has passed while the feed stays open.
 */
public final class TaskDispatcher2 implements Runnable {
    public final Object target;
    public final int kind;

    public TaskDispatcher2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((OfflineTipBar) target).restoreVisibility();
        }
    }
}

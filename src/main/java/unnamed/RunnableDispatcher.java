package unnamed;

/**
 * A posted task whose kind selects what it does with its target.
 * Kind 3 (OfflineTipBar): after a feed update has been stored, decides again whether the tip bar
 * shows.
 */
public final class RunnableDispatcher implements Runnable {
    public final Object target;
    public final int kind;

    public RunnableDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((OfflineTipBar) target).restoreVisibility();
        }
    }
}

package unnamed;

/**
 * The news subscription panel holder's deferred work: kind 0 is its refresh timer's tick, which
 * asks the feed config again (StartPageRecyclerHolder.onRefreshTick).
 */
public final class HolderAction implements Runnable {
    public final Object target;
    public final int kind;

    public HolderAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                StartPageRecyclerHolder.onRefreshTick((StartPageRecyclerHolder) target);
                return;
            default:
        }
    }
}

package unnamed;

/**
 * A posted task whose kind selects what it refreshes on its target.
 * Kind 7 (ItemCardViewHolder): the bound item changed; its buttons are shown again for the new
 * state.
 */
public final class HolderRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public HolderRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ((ItemCardViewHolder) target).updateButtons();
        }
    }
}

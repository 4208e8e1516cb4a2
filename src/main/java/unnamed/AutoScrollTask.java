package unnamed;

/**
 * A delayed task whose kind selects what it does with its target.
 * Kind 7 (PictureLessTipController): picture-less mode was turned off; the tip bar is hidden a
 * moment later.
 */
public final class AutoScrollTask implements Runnable {
    public final Object target;
    public final int kind;

    public AutoScrollTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ((PictureLessTipController) target).setTipVisible(false);
        } else if (kind == 10) {
            ((ActionBarHolder) target).setCommentHintVisible(false);
        }
    }
}

package unnamed;

/**
 * A periodic task whose kind selects what it refreshes on its target.
 * Kind 4 (LiveCinemaFragment): reloads the latest comments; the fragment's handler repeats it
 * under message code 1.
 */
public final class RefreshTask implements Runnable {
    public final Object target;
    public final int kind;

    public RefreshTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((LiveCinemaFragment) target).latestCommentController.refreshComments(null);
        }
    }
}

package unnamed;

/**
 * A task whose kind selects what it does with its target.
 * Kind 8 (a HeaderMapRequest report): reports that the news language is reselected after install, once per version and language.
 */
public final class TaskRunnable1 implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable1(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            ErrorReporter.report(target);
        }
    }
}

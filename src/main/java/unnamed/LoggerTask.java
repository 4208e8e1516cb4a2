package unnamed;

/**
 * A task whose kind selects what it does with its target.
 * Kind 7 (ReselectCompletedLogger): reports that the news language was reselected at start up, once per version and language.
 */
public final class LoggerTask implements Runnable {
    public final Object target;
    public final int kind;

    public LoggerTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ErrorReporter.report(target);
        }
    }
}

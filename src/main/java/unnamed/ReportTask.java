package unnamed;

/**
 * A task whose kind selects what it does with its target.
 * Kind 2 (an error report, run on the main thread): hands the report to ErrorReporter.
 */
public final class ReportTask implements Runnable {
    public final Object target;
    public final int kind;

    public ReportTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ErrorReporter.report(target);
        }
    }
}

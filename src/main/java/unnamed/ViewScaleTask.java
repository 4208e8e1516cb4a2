/*
 * Defers one call of ErrorReporter.update with a stored report and float value until the task is
 * run.
 */
package unnamed;

public final class ViewScaleTask implements Runnable {
    public final PushDataReport report;
    public final float value;

    public ViewScaleTask(PushDataReport pushDataReport, float value) {
        this.report = pushDataReport;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ErrorReporter.update(this.report, this.value);
    }
}

package unnamed;

import androidx.annotation.NonNull;

/** Reports an exception the app caught and went on from; kind tells where it happened (3: writing a JSON file). */
public final class ExceptionReportTask implements Runnable {
    @NonNull
    public final Exception error;
    public final int kind;

    public ExceptionReportTask(@NonNull Exception error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        LoggedException report = new LoggedException(kind == 3 ? "Write json file failed" : "Caught exception " + kind);
        report.initCause(error);
        ErrorReporter.report(report);
    }
}

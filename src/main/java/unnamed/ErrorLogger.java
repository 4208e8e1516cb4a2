package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Reports a failure handed to it (kind 0: the consent SDK failed to get ready). */
public final class ErrorLogger implements Function1<Object, Unit> {
    public final int kind;

    public ErrorLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object error) {
        if (error instanceof Throwable) {
            ErrorReporter.report(new LoggedException("[CMP] SDK not ready: " + error));
        }
        return Unit.INSTANCE;
    }
}

/*
 * Disposable that runs its stored Runnable the first time it is disposed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {

    @Override
    public final void dispose() {
        if (this.get() != null) {
            // getAndSet clears the reference atomically, so among concurrent dispose calls only
            // one receives the Runnable and runs it; later calls find null.
            Runnable runnable = this.getAndSet(null);
            if (runnable != null) {
                runnable.run();
            }
        }

    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RunnableDisposable(disposed=");
        builder.append(this.get() == null);
        builder.append(", ");
        builder.append(this.get());
        builder.append(")");
        return builder.toString();
    }

    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }
}

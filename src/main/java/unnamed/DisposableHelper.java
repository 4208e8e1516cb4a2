package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Atomic handling of the Disposable held in an AtomicReference: {@link #DISPOSED} marks a reference
 * that was disposed, after which every Disposable set into it is disposed at once.
 */
public enum DisposableHelper implements Disposable {
    DISPOSED;

    /** The marker itself holds nothing that could be stopped. */
    @Override
    public void dispose() {
        // DISPOSED stands for a finished reference: disposing it again changes nothing.
    }

    /** Disposes what the reference holds and marks it disposed; false if it already was. */
    public static boolean dispose(AtomicReference<Disposable> ref) {
        Disposable current = ref.get();
        if (current != DISPOSED) {
            current = ref.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }

    /** Sets next into the reference without disposing the old one; a disposed reference disposes next. */
    public static boolean replace(AtomicReference<Disposable> ref, Disposable next) {
        while (true) {
            Disposable current = ref.get();
            if (current == DISPOSED) {
                if (next != null) {
                    next.dispose();
                }
                return false;
            }
            if (ref.compareAndSet(current, next)) {
                return true;
            }
        }
    }

    /**
     * True when next may be taken as the only upstream: it is set and nothing was set before. A
     * second upstream is rejected and disposed.
     */
    public static boolean validate(Disposable current, Disposable next) {
        if (next == null) {
            return false;
        }
        if (current != null) {
            next.dispose();
            return false;
        }
        return true;
    }
}

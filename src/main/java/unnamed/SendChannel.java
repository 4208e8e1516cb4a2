/*
 * Declares a value source that also accepts values through offer and can be closed with a cause.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SendChannel<E> extends ValueSource<E> {
    public boolean offer(E e);

    public boolean close(@NotNull Throwable cause);
}

/*
 * IllegalStateException that carries a message and a cause and adds nothing else.
 */
package unnamed;

public final class StateWrapperException
extends IllegalStateException {
    public StateWrapperException(String string, Throwable throwable) {
        super(string, throwable);
    }
}

/*
 * Unchecked exception that carries only a message, with no cause.
 */
package unnamed;

public final class UnexpectedStateException2 extends RuntimeException {

	public UnexpectedStateException2(String message) {
		super(message);
	}
}

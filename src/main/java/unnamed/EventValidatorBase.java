package unnamed;

/**
 * A check of an event before it is logged: whether it holds what it must.
 */
public abstract class EventValidatorBase {
	public abstract boolean isValid();
}

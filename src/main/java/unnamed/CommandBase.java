package unnamed;

/**
 * The base of a timed request step (TimeoutTask): the step's callback, handler and timeout live in
 * the subclass; callers reach none of its members through this type.
 */
public abstract class CommandBase {
}

package unnamed;

/**
 * The base of a command.
 */
public abstract class CommandBase {
}

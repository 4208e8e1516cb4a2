/*
 * Abstract subclass of `TaskDetails` that adds no members of its own.
 */
package unnamed;

public abstract class BaseTaskHandler extends TaskDetails {
}

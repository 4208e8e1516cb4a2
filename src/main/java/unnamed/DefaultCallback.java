/*
 * A concrete, final ListenerHost.Callback that adds no members of its own.
 */
package unnamed;

public final class DefaultCallback extends ListenerHost.Callback {
}

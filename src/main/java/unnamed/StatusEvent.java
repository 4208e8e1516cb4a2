package unnamed;

/** A status change that a {@link ListenerRegistry} hands each of its listeners (ActionRunnable11 kind 7). */
public final class StatusEvent {
}

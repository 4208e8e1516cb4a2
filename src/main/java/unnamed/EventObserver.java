package unnamed;

/** Observes app events. */
public interface EventObserver {
}

package unnamed;

/** Observes a list's request states; ActionRunnable6's kind-0 constructor takes one and keeps none. */
public interface StateObserver {
}

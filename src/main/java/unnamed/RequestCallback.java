package unnamed;

/** The callback a feed item action is made with; the action names it only. */
public interface RequestCallback {
}

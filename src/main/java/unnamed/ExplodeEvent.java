package unnamed;

/** Asks the tab items with a burst effect (ExplodeTabItemView) to play it. */
public final class ExplodeEvent {
}

package unnamed;

/** Asks the video tabs to go back to their first tab. */
public final class TabResetEvent {
}

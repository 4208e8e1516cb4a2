package unnamed;

/**
 * Asks the main screen to show the popular tab.
 */
public final class ShowPopularTabEvent {
}

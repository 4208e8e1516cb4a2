package unnamed;

/**
 * Posted when the reader navigates away from the current screen.
 */
public final class NavigationEvent {
}

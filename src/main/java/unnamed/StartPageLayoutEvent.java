package unnamed;

/**
 * Posted when the start page has laid out its pages.
 */
public final class StartPageLayoutEvent {
}

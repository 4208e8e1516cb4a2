package unnamed;

/** Asks every browser page to forget its back and forward history and keep only the page shown. */
public final class NavigationResetEvent {
}

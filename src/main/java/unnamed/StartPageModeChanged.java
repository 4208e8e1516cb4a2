package unnamed;

/** Event: the start page mode changed. */
public final class StartPageModeChanged {
}

package unnamed;

/** Asks every hint popup on screen to close. */
public final class CloseHintsEvent {
}

package unnamed;

/** Event: a clip was opened. */
public final class ClipOpened {
}

package unnamed;

/** Event: the reader was opened. */
public final class ReaderOpened {
}

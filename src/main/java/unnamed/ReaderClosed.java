package unnamed;

/** Event: the reader was closed. */
public final class ReaderClosed {
}

package unnamed;

/** Event: the reader was scrolled. */
public final class ReaderScrolled {
}

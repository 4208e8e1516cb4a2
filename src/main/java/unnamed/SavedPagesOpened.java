package unnamed;

/** Event: the saved pages were opened. */
public final class SavedPagesOpened {
}

package unnamed;

/** Event: the data savings page was opened. */
public final class DataSavingsOpened {
}

package unnamed;

/** Event: the device language changed. */
public final class LocaleChanged {
}

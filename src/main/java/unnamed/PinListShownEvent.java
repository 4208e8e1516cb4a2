package unnamed;

/** Posted each time the pin list page becomes visible. */
public final class PinListShownEvent {
}

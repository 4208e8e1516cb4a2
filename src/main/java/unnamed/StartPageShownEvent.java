package unnamed;

/** Bus event: start page shown (BaseEventRouter subscribes to it by class). */
public final class StartPageShownEvent {
}

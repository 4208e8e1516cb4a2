package unnamed;

/** Bus event: cookie dialog (BaseEventRouter subscribes to it by class). */
public final class CookieDialogEvent {
}

package unnamed;

/** Bus event: password saved (BaseEventRouter subscribes to it by class). */
public final class PasswordSavedEvent {
}
